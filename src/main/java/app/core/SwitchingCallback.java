/*
 * Shared callback singletons selected by a kind code: apply, parse and then branch on it, while
 * onFailure, extract and onSchedule ignore it. apply mostly reads a long from column 0 of the
 * current cursor row; kind 3 reports whether the cursor has rows, kind 4 steps the cursor once,
 * and kind 2 rethrows its input inside a SynchronizationException. parse builds a ThreadFrame from
 * JSON for every kind except 6, which builds an ExceptionFrame. then returns 403 for most kinds,
 * turns a ResultWrapper result into a new task for kind 9, and turns a cached document lookup into
 * a snapshot, null or an error for kind 10.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestoreException;

import database.DatabaseHelper;
import dispatch.Dispatcher;
import encoding.JsonNameSet;
import functions.ValueMapper;
import functions.ValueTransformer;
import infra.Logger;
import checks.Checks;
import json.JsonParsers;
import local.CursorConstants;
import model.DocumentSnapshotWrapper;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import report.ExceptionFrame;
import report.ImmutableList;
import report.ThreadFrame;
import result.ResultWrapper;
import support.TaskCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import transport.DatabaseTag;
import com.google.android.datatransport.TransportScheduleCallback;
import utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class SwitchingCallback implements OnFailureListener, TransportScheduleCallback, DatabaseHelper.DatabaseCallback, LibraryVersionComponent.VersionExtractor, JsonParsers.JsonParserCallback, Dispatcher.Listener.Callback, Continuation, TaskCallback, ValueMapper, ValueTransformer {
    /**
     * Each constant is one shared instance, and its behaviour comes from the kind it passes. For
     * example, kind 4 steps a cursor in apply, while kind 12 reads a long there and returns 403
     * from then.
     */
    public static final SwitchingCallback CURSOR_LONG = new SwitchingCallback(0);
    public static final SwitchingCallback CURSOR_COUNT = new SwitchingCallback(1);
    public static final SwitchingCallback CURSOR_MOVE_NEXT = new SwitchingCallback(2);
    public static final SwitchingCallback DATA_NAMES = new SwitchingCallback(3);
    public static final SwitchingCallback CURSOR_MOVE = new SwitchingCallback(4);
    public static final SwitchingCallback CURSOR_LONG_RESULT = new SwitchingCallback(5);
    public static final SwitchingCallback CURSOR_LONG_RESULT_ALT = new SwitchingCallback(6);
    public static final SwitchingCallback CURSOR_LONG_RESULT_ALT2 = new SwitchingCallback(7);
    public static final SwitchingCallback CURSOR_LONG_RESULT_ALT3 = new SwitchingCallback(8);
    public static final SwitchingCallback CURSOR_LONG_RESULT_ALT4 = new SwitchingCallback(9);
    public static final SwitchingCallback CURSOR_LONG_SIGNED = new SwitchingCallback(11);
    public static final SwitchingCallback TASK_RESULT = new SwitchingCallback(12);
    public static final SwitchingCallback TASK_RESULT_ALT = new SwitchingCallback(13);
    public static final SwitchingCallback TASK_RESULT_ALT2 = new SwitchingCallback(14);
    public static final SwitchingCallback TASK_RESULT_ALT3 = new SwitchingCallback(15);

    // Selects which behaviour this shared instance performs.
    public final int kind;

    @Override
    public Object apply(Object value) {
        // Only kinds 2, 3, 4 and 11 have their own apply branches; every other kind reads column 0
        // as a long, giving the same result as kind 11.
        switch (kind) {
            case 2:
                // Kind 2 never returns a value: its input becomes the cause of the thrown
                // SynchronizationException.
                Throwable error_2 = (Throwable) value;
                DatabaseTag lockTimeout_2 = DatabaseHelper.DEFAULT_TAG;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error_2);
            case 3:
                Cursor cursorMap_3 = (Cursor) value;
                DatabaseTag databaseTag_3 = DatabaseHelper.DEFAULT_TAG;
                // Returns a Boolean without moving the cursor: true when the query produced at
                // least one row, false for an empty result.
                return cursorMap_3.getCount() > 0;
            case 4:
                // Advances one row and returns whether a row is now current, so a caller can loop
                // on the returned value.
                return ((Cursor) value).moveToNext();
            case 11:
                Cursor cursorMap_11 = (Cursor) value;
                return cursorMap_11.getLong(0);
            default:
                // Reads column 0 at the current row without moving the cursor, so the caller must
                // have positioned it on a row first.
                Cursor cursorMap_default = (Cursor) value;
                int columnIndex_default = CursorConstants.COLUMN_INDEX;
                return cursorMap_default.getLong(0);
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Kind 6 alone builds an ExceptionFrame; default shares the ThreadFrame branch with kinds
        // 0 to 5 and any other code.
        switch (kind) {
            case 0:
            case 1:
            default:
            case 2:
            case 3:
            case 4:
            case 5:
                JsonNameSet jsonNameSet_5 = JsonParsers.JSON_NAMES;
                ThreadFrame.ThreadFrameBuilder threadFrameBuilder_5 = new ThreadFrame.ThreadFrameBuilder();
                // Fields may come in any order, unknown names are skipped, and endObject consumes
                // the closing brace so the reader ends just past this object.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name_5 = reader.nextName();
                    Objects.requireNonNull(name_5);
                    switch (name_5) {
                        case "frames":
                            // frames is a JSON array. JsonParsers.parseFrame must consume exactly
                            // one element per call for this hasNext loop to advance, and the
                            // collected list is wrapped in an ImmutableList before it is stored.
                            ArrayList arrayList_5 = new ArrayList();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                arrayList_5.add(JsonParsers.parseFrame(reader));
                            }
                            reader.endArray();
                            ImmutableList frames_5 = new ImmutableList(arrayList_5);
                            threadFrameBuilder_5.frames = frames_5;
                            break;
                        case "importance":
                            // importance is read as a JSON int.
                            threadFrameBuilder_5.importance = reader.nextInt();
                            break;
                        case "name":
                            String name_5_5 = reader.nextString();
                            Objects.requireNonNull(name_5_5, "Null name");
                            threadFrameBuilder_5.name = name_5_5;
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return threadFrameBuilder_5.build();
            case 6:
                JsonNameSet jsonNameSet_6 = JsonParsers.JSON_NAMES;
                ExceptionFrame.ExceptionFrameBuilder exceptionFrameBuilder_6 = new ExceptionFrame.ExceptionFrameBuilder();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name_6 = reader.nextName();
                    Objects.requireNonNull(name_6);
                    // In these nested tests, filename is read as plain text, contents is Base64
                    // text decoded with flag 2 (NO_WRAP) into raw bytes, and any other name is
                    // skipped.
                    if (!name_6.equals("filename")) {
                        if (!name_6.equals("contents")) {
                            reader.skipValue();
                        } else {
                            exceptionFrameBuilder_6.setContents(Base64.decode(reader.nextString(), 2));
                        }
                    } else {
                        exceptionFrameBuilder_6.setFilename(reader.nextString());
                    }
                }
                reader.endObject();
                return exceptionFrameBuilder_6.build();
        }
    }

    @Override
    public Object then(Task task) throws FirebaseFirestoreException {
        // Kinds 9 and 10 have their own branches; all other kinds, including 11 to 15, return the
        // Integer 403 without reading the task.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                Object logger_default = Logger.INSTANCE;
                return 403;
            case 9:
                // On failure the same exception is passed on as a failed task. On success the
                // ResultWrapper's value is placed in an already-completed task.
                if (task.isSuccessful()) {
                    return Tasks.forResult(((ResultWrapper) task.getResult()).getValue());
                } else {
                    return Tasks.forException(task.getException());
                }
            case 10:
                // A document known to be missing yields null; one absent from the cache fails.
                DocumentSnapshotWrapper snapshot = (DocumentSnapshotWrapper) task.getResult();
                if (!snapshot.exists()) {
                    if (!snapshot.isMissing()) {
                        throw new FirebaseFirestoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", FirebaseFirestoreException.Code.UNAVAILABLE);
                    }
                    snapshot = null;
                }
                return snapshot;
        }
    }

    public SwitchingCallback(int i) {
        // Stores the code that selects each switching method's branch.
        this.kind = i;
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
    public String extract(Object startComponent) {
        // Like the minSdkVersion extractor, but reports targetSdkVersion, with an empty string
        // when the context returns no ApplicationInfo.
        Context context = (Context) startComponent;
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    /**
     * Scheduling outcomes end here with no effect: whatever exception is passed is ignored.
     */
    @Override
    public void onSchedule(Exception exception) {
    }
}
