// STAND-IN for transport-runtime's SQLite event store under the name MultiCallback uses: it is the
// event-store stand-in database.DatabaseHelper, so EventStore.Function, EventStore.Metadata and
// EventStore.ENCODING are that class's.
package eventstore;

import android.content.Context;

import database.DatabaseHelper;

public abstract class EventStore extends DatabaseHelper {
    protected EventStore(Context context, String name, Config config) {
        super(context, name, config);
    }
}
