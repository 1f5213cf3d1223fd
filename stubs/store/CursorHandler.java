/*
 * Stand-in for transport-runtime's cursor function in SQLiteEventStore.recordFailure (a private
 * lambda there): each row of the per-transport count query (count, transport name) is recorded as
 * events dropped after too many retries. Own code, from the caller DocTask.apply.
 */
package store;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import database.DatabaseHelper;

public final class CursorHandler implements DatabaseHelper.DatabaseCallback {
    public final DatabaseHelper helper;

    /** kind names the library's merged lambda; this is its only branch. */
    public CursorHandler(DatabaseHelper helper, int kind) {
        this.helper = helper;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            helper.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }
}
