/*
 * Stand-in for transport-runtime's SQLite event store (SQLiteEventStore): its cursor helper, callback
 * type and metadata row are package-private in the served library, so the app's renamed copies of its
 * lambdas compile against this class. One class under the member names the callers use. Own code.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /** Encoding of payloads stored without one. */
    public static final Encoding ENCODING = Encoding.of("proto");
    public static final transport.DatabaseTag DEFAULT_TAG = new transport.DatabaseTag();
    public static final transport.DatabaseTag encoding = DEFAULT_TAG;

    /** A function over a cursor or a database. */
    public interface DatabaseCallback {
        Object apply(Object value);
    }

    /** One event_metadata row. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Store limits. */
    public static final class Config {
        public final int loadBatchSize;
        public final long maxStorageSize;
        public final int maxInlineSize;

        public Config(int loadBatchSize, long maxStorageSize, int maxInlineSize) {
            this.loadBatchSize = loadBatchSize;
            this.maxStorageSize = maxStorageSize;
            this.maxInlineSize = maxInlineSize;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }

        public long maxStorageSize() {
            return maxStorageSize;
        }

        public int maxInlineSize() {
            return maxInlineSize;
        }
    }

    public final Config config;

    /** name null keeps the database in memory. */
    public DatabaseHelper(Context context, String name, Config config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL,"
                + " payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                + " bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // Opens the database in a single try; the library retries while the database is locked, up
        // to a time limit.
        return getWritableDatabase();
    }

    /** Runs callback on the cursor and always closes it. */
    public static Object withCursor(Cursor cursor, DatabaseCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Row id of the context with the same backend, priority and extras, or null. */
    public Long getContextId(SQLiteDatabase db, TransportContext context) {
        String where = "backend_name = ? and priority = ?";
        List<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(context.getPriority())));
        if (context.getExtras() != null) {
            where += " and extras = ?";
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            where += " and extras is null";
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where, args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    public Long findContextId(SQLiteDatabase db, TransportContext context) {
        return getContextId(db, context);
    }

    /** Up to limit events of the context, oldest first, with their payloads. */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                boolean inline = cursor.getInt(7) != 0;
                byte[] bytes = inline ? cursor.getBlob(5) : readPayload(db, id);
                Encoding payloadEncoding = cursor.isNull(4) ? ENCODING : Encoding.of(cursor.getString(4));
                EventInternal.Builder builder = EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(payloadEncoding, bytes));
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6));
                }
                events.add(PersistedEvent.create(id, context, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    private static byte[] readPayload(SQLiteDatabase db, long eventId) {
        Cursor cursor = db.query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                out.write(chunk, 0, chunk.length);
            }
            return out.toByteArray();
        } finally {
            cursor.close();
        }
    }

    public List<PersistedEvent> loadBatch(TransportContext context) {
        // Returns events without their event_metadata rows; the library's loadBatch also reads
        // those rows and joins them onto each event.
        return loadEvents(getDatabase(), context, config.getLoadBatchSize());
    }

    public List<PersistedEvent> load(TransportContext context) {
        return loadBatch(context);
    }

    /** Adds count dropped events of source for reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String source) {
        SQLiteDatabase db = getDatabase();
        String[] key = {source, String.valueOf(reason.getNumber())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        boolean exists;
        try {
            exists = cursor.moveToNext();
        } finally {
            cursor.close();
        }
        // The existence check and the write run outside any transaction, whereas the library does
        // both inside one.
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, source, reason.getNumber()});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", source);
            values.put("reason", reason.getNumber());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    public void recordLoss(long count, LogEventDropped.Reason reason, String source) {
        recordLogEventDropped(count, reason, source);
    }

    public void recordDroppedEvent(long count, LogEventDropped.Reason reason, String source) {
        recordLogEventDropped(count, reason, source);
    }

    public void recordDroppedEvents(long count, LogEventDropped.Reason reason, String source) {
        recordLogEventDropped(count, reason, source);
    }

    /** Clears the dropped-event counts. */
    public void reset() {
        // Only clears the counts; the library also resets the stored start time of the metrics
        // window.
        getDatabase().delete("log_event_dropped", null, null);
    }
}
