/* Stand-in for Crashlytics' report BinaryImage (a loaded native image) and its builder. */
package report;

public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    private BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    public static final class BinaryImageBuilder {
        public long baseAddress;
        public long size;
        public String name;
        public String uuid;

        public BinaryImage build() {
            // Only name is checked, so unset baseAddress and size stay 0; the AutoValue builder in
            // Crashlytics also reports them missing.
            if (name == null) throw new IllegalStateException("Missing required properties: name");
            return new BinaryImage(baseAddress, size, name, uuid);
        }
    }
}
