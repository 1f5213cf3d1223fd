// Firestore's internal util.Util random source (stand-in: support.FirestoreErrors.RANDOM) under a
// second name, kept because the first-commit app/handlers/SupportSubmitListener.java imports
// errors.FirestoreErrors and reads random.
package errors;

import java.security.SecureRandom;

public final class FirestoreErrors {
    public static final SecureRandom random = support.FirestoreErrors.RANDOM;

    private FirestoreErrors() {
    }
}
