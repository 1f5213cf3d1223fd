/* Stand-in for Crashlytics' report Thread (name, importance, frames) and its builder. */
package report;

public final class ThreadFrame {
    public final String name;
    public final int importance;
    public final ImmutableList frames;

    private ThreadFrame(String name, int importance, ImmutableList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class ThreadFrameBuilder {
        public String name;
        public int importance;
        public ImmutableList frames;

        public ThreadFrame build() {
            // Importance is not checked and stays 0 when unset; the AutoValue builder in
            // Crashlytics reports it missing.
            if (name == null || frames == null) throw new IllegalStateException("Missing required properties: name, frames");
            return new ThreadFrame(name, importance, frames);
        }
    }
}
