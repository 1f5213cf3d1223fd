/* firebase-encoders' object-to-stream encoder under the name the app's merged code uses: encode runs the served ProtobufEncoder. */
package encoder;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.IOException;
import java.io.OutputStream;

public final class SerializerEngine {
    private final ProtobufEncoder encoder;

    public SerializerEngine(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    public void encode(Object value, OutputStream out) throws IOException {
        encoder.encode(value, out);
    }
}
