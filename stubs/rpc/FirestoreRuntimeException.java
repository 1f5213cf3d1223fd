/* Stand-in for gRPC's StatusRuntimeException. */
package rpc;

/**
 * A null description still gives "CODE: null" here, unlike gRPC's message.
 */
public class FirestoreRuntimeException extends RuntimeException {
    public final FirestoreCode code;

    public FirestoreRuntimeException(FirestoreCode code) {
        super(code.code + ": " + code.description);
        this.code = code;
    }
}
