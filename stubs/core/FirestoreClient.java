/* Stand-in for Firestore's FirestoreClient: reaches the remote store through its sync engine. */
package core;

import remote.RemoteStore;

public final class FirestoreClient {
    public static final class SyncEngine {
        public final RemoteStore remoteStore;

        public SyncEngine(RemoteStore remoteStore) {
            this.remoteStore = remoteStore;
        }
    }

    public final SyncEngine syncEngine;

    public FirestoreClient(RemoteStore remoteStore) {
        this.syncEngine = new SyncEngine(remoteStore);
    }
}
