/* Stand-in for Crashlytics' ApplicationExitInfo.BuildIdMappingForArch (library, build id, arch) and its builder. */
package report;

/**
 * Public builder fields accept null until build, unlike AutoValue's setters, which throw at once.
 */
public final class NativeLibrary {
    public final String libraryName;
    public final String buildId;
    public final String arch;

    private NativeLibrary(String libraryName, String buildId, String arch) {
        this.libraryName = libraryName;
        this.buildId = buildId;
        this.arch = arch;
    }

    public static final class NativeLibraryBuilder {
        public String libraryName;
        public String buildId;
        public String arch;

        public NativeLibrary build() {
            if (libraryName == null || buildId == null || arch == null) throw new IllegalStateException("Missing required properties");
            return new NativeLibrary(libraryName, buildId, arch);
        }
    }
}
