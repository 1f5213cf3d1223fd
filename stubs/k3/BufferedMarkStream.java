/* Glide's mark-supporting buffered stream under the name the app's copy of ImageHeaderParserUtils uses: the served RecyclableBufferedInputStream. */
package k3;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

public class BufferedMarkStream extends RecyclableBufferedInputStream {
    public BufferedMarkStream(InputStream in, ArrayPool byteArrayPool) {
        super(in, byteArrayPool);
    }
}
