/* Stand-in for Firestore's RemoteStore: the network switch and the datastore. */
package remote;

public final class RemoteStore {
    public boolean networkEnabled;
    public final Datastore datastore;

    public RemoteStore(Datastore datastore, boolean networkEnabled) {
        this.datastore = datastore;
        this.networkEnabled = networkEnabled;
    }
}
