/*
 * Gives ImageHeaderParserChain a parcel file descriptor as the source of orientation. For each
 * parser, a() rewinds the descriptor, reads it through a pooled buffered stream, and rewinds it
 * again. The rewinder and the pool come in through the constructor and are shared by every call.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ParcelFileDescriptorOrientationReader implements ImageHeaderParserChain.a_2 {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public ParcelFileDescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * Each call opens and closes its own stream on the descriptor; the pool goes to both the
     * stream and the parser.
     */
    public final int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(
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
