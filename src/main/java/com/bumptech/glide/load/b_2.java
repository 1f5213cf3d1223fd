package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import k3.BufferedMarkStream;

public final class b_2 implements c_2.a_2 {
    public final e3.ByteArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public b_2(ParcelFileDescriptorRewinder rewinder, e3.ByteArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * Each call opens and closes its own stream on the descriptor; the pool goes to both the
     * stream and the parser.
     */
    public final int a(ImageHeaderParser parser) throws IOException {
        BufferedMarkStream is = null;
        try {
            is = new BufferedMarkStream(
                    new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getOrientation(is, b);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {}
            }
            // Runs after close on success and on exception.
            a.rewindAndGet();
        }
    }
}
