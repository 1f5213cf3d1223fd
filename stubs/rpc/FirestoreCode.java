/* Stand-in for gRPC's Status as Firestore uses it (gRPC is not served): a status code name and description. */
package rpc;

public final class FirestoreCode {
    public final String code;
    public final String description;

    public FirestoreCode(String code, String description) {
        this.code = code;
        this.description = description;
    }
}
