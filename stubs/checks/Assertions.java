/*
 * Firestore's Assert.hardAssert (stand-in: assertions.Assert) under a second name, kept because the
 * first-commit app/core/StoreTask.java imports checks.Assertions and calls check().
 */
package checks;

import assertions.Assert;

public final class Assertions {
    public static void check(boolean condition, String format, Object... args) {
        Assert.hardAssert(condition, format, args);
    }
}
