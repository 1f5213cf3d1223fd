/* Stand-in for Firestore's Datastore: the proto serializer, the channel and the worker queue. */
package remote;

import core.Query;
import proto.StructuredQuery;
import proto.Target;
import util.AsyncQueue;

public final class Datastore {
    /** Encodes queries for the backend; databasePath is "projects/<p>/databases/<d>". */
    public static final class Serializer {
        public final String databasePath;

        public Serializer(String databasePath) {
            this.databasePath = databasePath;
        }

        /** Parent is the documents root plus the collection's parent document; the query names the collection id. */
        public Target.QueryTarget encodeQueryTarget(Query.Target target) {
            String path = target.collectionPath;
            int slash = path.lastIndexOf('/');
            String parent = databasePath + "/documents" + (slash < 0 ? "" : "/" + path.substring(0, slash));
            String collectionId = slash < 0 ? path : path.substring(slash + 1);
            return new Target.QueryTarget(parent, new StructuredQuery(collectionId, target.equalities));
        }
    }

    public final Serializer serializer;
    public final FirestoreChannel channel;
    public final AsyncQueue workerQueue;

    public Datastore(Serializer serializer, FirestoreChannel channel, AsyncQueue workerQueue) {
        this.serializer = serializer;
        this.channel = channel;
        this.workerQueue = workerQueue;
    }
}
