/*
 * The type counterpart of the orientation reader: ImageHeaderParserChain calls a() once per
 * parser. Each call rewinds the descriptor, wraps it in a pooled buffered stream, and asks the
 * parser for the image type.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ParcelFileDescriptorTypeReader implements ImageHeaderParserChain.b_2 {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public ParcelFileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * Each call opens and closes its own stream on the descriptor; a failed close is ignored.
     */
    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(
                    new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            // The pool only backs the stream's buffer, since getType takes no pool. A parser
            // exception still reaches the caller once the finally block has run.
            return parser.getType(is);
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
