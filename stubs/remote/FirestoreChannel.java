/* Stand-in for Firestore's FirestoreChannel: the call provider and the queue its callbacks run on. */
package remote;

import util.AsyncQueue;

public final class FirestoreChannel {
    public final GrpcCallProvider callProvider;
    public final AsyncQueue asyncQueue;

    public FirestoreChannel(GrpcCallProvider callProvider, AsyncQueue asyncQueue) {
        this.callProvider = callProvider;
        this.asyncQueue = asyncQueue;
    }
}
