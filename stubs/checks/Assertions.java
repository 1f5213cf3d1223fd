/* Stand-in for Firestore's internal Assert.hardAssert: throws when the condition is false. */
package checks;

public final class Assertions {
    public static void check(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }
}
