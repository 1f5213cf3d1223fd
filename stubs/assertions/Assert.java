/* Stand-in for Firestore's internal assertion helper (not served). */
package assertions;

public final class Assert {
    private Assert() {
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
