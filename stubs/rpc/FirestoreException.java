/* Stand-in for gRPC's StatusException. */
package rpc;

/**
 * A null description still gives "CODE: null" here, unlike gRPC's message.
 */
public class FirestoreException extends Exception {
    public final FirestoreCode code;

    public FirestoreException(FirestoreCode code) {
        super(code.code + ": " + code.description);
        this.code = code;
    }
}
