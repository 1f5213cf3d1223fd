/*
 * Shared callback singletons keyed by a kind code. For kind 1, apply runs a raw SQL query for
 * distinct transport contexts that have at least one event, and hands the cursor to
 * DatabaseHelper.withCursor with TaskResultMapper.CURSOR_LIST, which builds the TransportContext
 * list. Other apply kinds read a long from column 0, and kind 2 first steps the cursor, returning
 * null when it is empty. parse builds a NativeLibrary for kind 6 and delegates other kinds to
 * JsonParsers; extract reports the installer package name, and onFailure logs.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;

import database.DatabaseHelper;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import encoding.JsonNameSet;
import checks.Checks;
import json.JsonParsers;
import local.CursorConstants;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import report.NativeLibrary;
import support.TaskCallback;
import transport.DatabaseTag;
import utils.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class TransportQueryMapper implements OnFailureListener, DatabaseHelper.DatabaseCallback, LibraryVersionComponent.VersionExtractor, Deferred.DeferredHandler, JsonParsers.JsonParserCallback, TaskCallback {
    /**
     * Constants cover kinds 0 to 9, and TRANSPORT_QUERY (kind 1) is the only one whose apply runs
     * SQL.
     */
    public static final TransportQueryMapper NAME_MAPPER = new TransportQueryMapper(0);
    public static final TransportQueryMapper TRANSPORT_QUERY = new TransportQueryMapper(1);
    public static final TransportQueryMapper CURSOR_ID = new TransportQueryMapper(2);
    public static final TransportQueryMapper CURSOR_NULLABLE_ID = new TransportQueryMapper(3);
    public static final TransportQueryMapper CURSOR_SIGNED = new TransportQueryMapper(4);
    public static final TransportQueryMapper CURSOR_TAG = new TransportQueryMapper(5);
    public static final TransportQueryMapper CURSOR_NAME = new TransportQueryMapper(6);
    public static final TransportQueryMapper CURSOR_PRIORITY = new TransportQueryMapper(7);
    public static final TransportQueryMapper CURSOR_EXTRA = new TransportQueryMapper(8);
    public static final TransportQueryMapper CURSOR_RESULT = new TransportQueryMapper(9);

    // Selects which behaviour this shared instance performs.
    public final int kind;

    @Override
    public Object apply(Object value) {
        // Only kinds 1 and 2 have their own branches; kind 8 and all others read column 0 of the
        // current row as a long without moving the cursor.
        switch (kind) {
            case 1:
                SQLiteDatabase database_1 = (SQLiteDatabase) value;
                DatabaseTag databaseTag_1 = DatabaseHelper.DEFAULT_TAG;
                // The join on e.context_id = t._id keeps only contexts that have events, and
                // distinct removes the repeats that one row per event would produce. The column
                // order _id, backend_name, priority, extras matches positions 0 to 3 as
                // CURSOR_LIST reads them.
                return (List) DatabaseHelper.withCursor(database_1.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), TaskResultMapper.CURSOR_LIST);
            case 2:
                Cursor cursor_2 = (Cursor) value;
                DatabaseTag databaseTag_2 = DatabaseHelper.DEFAULT_TAG;
                // Only the first row is read; an empty cursor returns null, unlike
                // TaskResultMapper kind 3, which falls back to 0.
                if (cursor_2.moveToNext()) {
                    return Long.valueOf(cursor_2.getLong(0));
                } else {
                    return null;
                }
            case 8:
                Cursor cursorMap_8 = (Cursor) value;
                int columnIndex_8 = CursorConstants.COLUMN_INDEX;
                return cursorMap_8.getLong(0);
            default:
                return ((Cursor) value).getLong(0);
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Kind 5 parses a record and kind 6 a NativeLibrary; kinds 0 to 4 and any other code parse
        // a frame.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return JsonParsers.parseFrame(reader);
            case 5:
                return JsonParsers.parseRecord(reader);
            case 6:
                JsonNameSet jsonNameSet_6 = JsonParsers.JSON_NAMES;
                NativeLibrary.NativeLibraryBuilder nativeLibraryBuilder_6 = new NativeLibrary.NativeLibraryBuilder();
                // libraryName, buildId and arch are read as strings in any order. Unknown names
                // are skipped, and the closing brace is consumed before build.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name_6 = reader.nextName();
                    Objects.requireNonNull(name_6);
                    switch (name_6) {
                        case "libraryName":
                            String name_6_6 = reader.nextString();
                            Objects.requireNonNull(name_6_6, "Null libraryName");
                            nativeLibraryBuilder_6.libraryName = name_6_6;
                            break;
                        case "buildId":
                            String buildId_6 = reader.nextString();
                            Objects.requireNonNull(buildId_6, "Null buildId");
                            nativeLibraryBuilder_6.buildId = buildId_6;
                            break;
                        case "arch":
                            String arch_6 = reader.nextString();
                            Objects.requireNonNull(arch_6, "Null arch");
                            nativeLibraryBuilder_6.arch = arch_6;
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return nativeLibraryBuilder_6.build();
        }
    }

    @Override
    public String extract(Object startComponent) {
        Context context = (Context) startComponent;
        // The installer is looked up for this app's own package, and spaces and slashes become
        // underscores; for example, "a b/c" gives "a_b_c". When no installer is recorded, the
        // result is an empty string.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public void onFailure(Exception exception) {
        BackPresenter.Companion companion = BackPresenter.Companion;
        // Same for every kind: the exception goes through Checks and is logged after a fixed
        // prefix.
        Checks.checkParameterNotNull(exception, "exception");
        AppUtils.log("Error getting documents." + exception);
    }

    @Override
    public void handle(Provider reportPayload) {
    }

    public TransportQueryMapper(int i) {
        // Stores the code that selects each switching method's branch.
        this.kind = i;
    }
}
