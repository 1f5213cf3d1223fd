/* Stand-in for Firestore's internal util.Util: its shared random source and the status-to-exception mapping. */
package support;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.security.SecureRandom;

import rpc.FirestoreCode;

public final class FirestoreErrors {
    public static final SecureRandom RANDOM = new SecureRandom();

    /** A Firestore exception with the status's code (UNKNOWN for codes the stand-in lacks) and description. */
    public static FirebaseFirestoreException toException(FirestoreCode status) {
        FirebaseFirestoreException.Code code = FirebaseFirestoreException.Code.UNKNOWN;
        for (FirebaseFirestoreException.Code c : FirebaseFirestoreException.Code.values()) {
            if (c.name().equals(status.code)) code = c;
        }
        return new FirebaseFirestoreException(status.description != null ? status.description : status.code, code);
    }
}
