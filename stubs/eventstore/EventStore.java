// STAND-IN for transport-runtime's SQLite event store under a second name, kept because the
// first-commit app/core/MultiCallback.java imports eventstore.EventStore: it is the event-store
// stand-in database.DatabaseHelper, whose ENCODING and Metadata it inherits; Function is the
// DatabaseHelper.DatabaseCallback that MultiCallback implements under this name.
package eventstore;

import android.content.Context;

import database.DatabaseHelper;

public abstract class EventStore extends DatabaseHelper {
    public interface Function extends DatabaseCallback {
    }

    protected EventStore(Context context, String name, Config config) {
        super(context, name, config);
    }
}
