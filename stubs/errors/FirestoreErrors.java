// STAND-IN for an internal of Cloud Firestore (firebase-firestore is not served here): the shared
// SecureRandom the library draws its 20-character auto ids from, under the name the app's code uses.
package errors;

import java.security.SecureRandom;

public final class FirestoreErrors {
    public static final SecureRandom random = new SecureRandom();

    private FirestoreErrors() {
    }
}
