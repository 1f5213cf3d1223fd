/*
 * Static lookups of an image's orientation or type across a list of ImageHeaderParser. The stream
 * forms mark the stream once and rewind it after each parser, so every parser reads the same
 * header bytes. The ByteBuffer form hands the same buffer to each parser. The reader forms leave
 * reopening to the ParcelFileDescriptor readers, which start each parser on a fresh stream.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Asks each parser in list order and returns the first definite answer; an empty list gives the
 * "not found" value.
 */
public final class ImageHeaderParserChain {

    /**
     * A marker type with no members; ParcelFileDescriptorOrientationReader implements it.
     */
    public interface a_2 {
    }

    /**
     * A marker type with no members; ParcelFileDescriptorTypeReader implements it.
     */
    public interface b_2 {
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                     ArrayPool byteArrayPool) throws IOException {
        // A null stream answers -1 without consulting any parser.
        if (is == null) {
            return -1;
        }

        // The reset below needs mark support, so other streams are wrapped.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Allow up to 5 MB to be read by a parser before the stream is reset
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // If a parser throws IOException, it leaves the loop after the reset, and later
            // parsers are not tried.
            try {
                // Trace: with parsers A then B, A reads and gives -1 and the stream rewinds; B
                // reads from the same start and gives 6; the stream rewinds again and 6 is
                // returned.
                int orientation = parser.getOrientation(is, byteArrayPool);
                // -1 means the parser could not determine the orientation
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Rewinds to the mark after every parser, even on return or exception, so the next
                // parser starts at the same byte. Reading past the 5242880-byte limit (5 × 1024 ×
                // 1024) lets reset throw IOException.
                is.reset();
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                      InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Same wrapping, mark and reset rules as the orientation search above.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Allow up to 5 MB to be read by a parser before the stream is reset
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // Unlike the orientation search, type parsers receive only the stream, not the
                // pool.
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                      ByteBuffer data) throws IOException {
        // A null buffer gives UNKNOWN before any parser runs.
        if (data == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Nothing here marks or restores data's position between parsers, unlike the stream forms.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = parser.getType(data);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, a_2 reader)
            throws IOException {
        // There is no null check on reader; each parser call goes through the reader, which opens
        // a new stream on the descriptor.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // reader must be a ParcelFileDescriptorOrientationReader or this cast throws
            // ClassCastException; -1 moves on to
            // the next parser.
            int orientation = ((ParcelFileDescriptorOrientationReader) reader).a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, b_2 reader)
            throws IOException {
        // This uses the same per-parser reopening as the orientation form, and the first type that
        // is not UNKNOWN wins.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // reader must be a ParcelFileDescriptorTypeReader or this cast throws ClassCastException.
            ImageHeaderParser.ImageType type = ((ParcelFileDescriptorTypeReader) reader).a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
