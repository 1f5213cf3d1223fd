package ac;

/**
 * The app's outlined string-building helpers (compiler-generated in the built app): each starts a
 * StringBuilder with the given pieces, for the caller to append to.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /** The same start under the name the article listeners use. */
    public static StringBuilder newBuilder(String text) {
        return start(text);
    }

    public static StringBuilder startWith(String first, int value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }
}
