/* Stand-in for Crashlytics' FilesPayload.File (file name and contents) and its builder. */
package report;

/**
 * Builder-made name and bytes; lacking AutoValue's equals, frames with equal bytes compare
 * unequal.
 */
public final class ExceptionFrame {
    public final String filename;
    public final byte[] contents;

    private ExceptionFrame(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public static final class ExceptionFrameBuilder {
        private String filename;
        private byte[] contents;

        public ExceptionFrameBuilder setFilename(String filename) {
            if (filename == null) throw new NullPointerException("Null filename");
            this.filename = filename;
            return this;
        }

        public ExceptionFrameBuilder setContents(byte[] contents) {
            if (contents == null) throw new NullPointerException("Null contents");
            this.contents = contents;
            return this;
        }

        public ExceptionFrame build() {
            if (filename == null || contents == null) throw new IllegalStateException("Missing required properties: filename, contents");
            return new ExceptionFrame(filename, contents);
        }
    }
}
