package console;

/**
 * Kotlin's println as the app's compiled code calls it (kotlin.io's println is inline-only, so Java
 * cannot call it): prints the message and a line break to standard output.
 */
public final class Console {
    private Console() {
    }

    public static void println(Object message) {
        System.out.println(message);
    }
}
