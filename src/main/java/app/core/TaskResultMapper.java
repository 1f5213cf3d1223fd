/*
 * Shared callback singletons whose kind code picks the branch in apply, parse, then and onFailure;
 * extract ignores it. apply encodes a ReportIdentity to UTF-8 bytes by default, turns each cursor
 * row into a TransportContext for kind 4, or reads one long with 0 as the fallback for kind 3.
 * parse delegates to JsonParsers, using parseEntry for kind 7 and parseFrame otherwise. then
 * converts a failed task's exception into a FirebaseFirestoreException for kind 10 and returns -1
 * for the rest, and extract names the device form factor from system features.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;

import database.DatabaseHelper;
import infra.Logger;
import checks.Checks;
import json.JsonParsers;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.android.datatransport.runtime.TransportContext;
import report.ReportIdentity;
import rpc.FirestoreCode;
import rpc.FirestoreException;
import rpc.FirestoreRuntimeException;
import serialization.ReportEncoder;
import support.FirestoreErrors;
import transport.DatabaseTag;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transformer;
import utils.AppUtils;

public final class TaskResultMapper implements OnFailureListener, DatabaseHelper.DatabaseCallback, LibraryVersionComponent.VersionExtractor, JsonParsers.JsonParserCallback, Transformer, Continuation {
    /**
     * Constants exist for kinds 0, 1, 3 to 7 and 9 to 11. For example, CURSOR_LIST is kind 4, the
     * per-row TransportContext mapper that TransportQueryMapper passes to
     * DatabaseHelper.withCursor along with its query cursor.
     */
    public static final TaskResultMapper NAME_MAPPER = new TaskResultMapper(0);
    public static final TaskResultMapper RESULT_SET_MAPPER = new TaskResultMapper(1);
    public static final TaskResultMapper CURSOR_COUNT = new TaskResultMapper(3);
    public static final TaskResultMapper CURSOR_LIST = new TaskResultMapper(4);
    public static final TaskResultMapper CURSOR_LONG_OR_ZERO = new TaskResultMapper(5);
    public static final TaskResultMapper CURSOR_BLOB_LIST = new TaskResultMapper(6);
    public static final TaskResultMapper CURSOR_DOCUMENT = new TaskResultMapper(7);
    public static final TaskResultMapper TRANSPORT_MAPPER = new TaskResultMapper(9);
    public static final TaskResultMapper SIGNED_RESULT = new TaskResultMapper(10);
    public static final TaskResultMapper ERROR_PASSTHROUGH = new TaskResultMapper(11);

    // Selects which behaviour this shared instance performs.
    public final int kind;

    @Override
    public Object apply(Object value) {
        // Kinds 3 and 4 read cursors; every other kind treats the value as a ReportIdentity.
        switch (kind) {
            case 0:
            case 1:
            default:
                ReportIdentity identity_1 = (ReportIdentity) value;
                // ReportEncoder turns the identity into a string, and the returned bytes are that
                // string in UTF-8.
                String encoded_1 = ReportEncoder.ENCODER.encode(identity_1);
                Charset charset_1 = Charset.forName("UTF-8");
                return encoded_1.getBytes(charset_1);
            case 4:
                Cursor cursor_4 = (Cursor) value;
                DatabaseTag databaseTag_4 = DatabaseHelper.DEFAULT_TAG;
                ArrayList arrayList_4 = new ArrayList();
                // Each remaining row becomes one TransportContext, read by column position: 1 is
                // the backend name, 2 an int mapped to a Priority, and 3 optional Base64 extras.
                // Column 0 is not read here.
                while (cursor_4.moveToNext()) {
                    TransportContext.Builder builder_4 = TransportContext.builder();
                    builder_4.setBackendName(cursor_4.getString(1));
                    Priority priority_4 = PriorityMapping.valueOf(cursor_4.getInt(2));
                    TransportContext.Builder builder2_4 = builder_4;
                    builder2_4.setPriority(priority_4);
                    String string_4 = cursor_4.getString(3);
                    // A NULL extras column stays null instead of being decoded; non-null text is
                    // decoded with the default flags (0).
                    builder2_4.setExtras(string_4 == null ? null : Base64.decode(string_4, 0));
                    arrayList_4.add(builder2_4.build());
                }
                return arrayList_4;
            case 3:
                Cursor cursorMap_3 = (Cursor) value;
                DatabaseTag databaseTag_3 = DatabaseHelper.DEFAULT_TAG;
                // Only the first row is read, and its column-0 long is returned. An empty cursor
                // yields 0 rather than null.
                if (cursorMap_3.moveToNext()) {
                    long loadedNumber_3 = cursorMap_3.getLong(0);
                    return loadedNumber_3;
                } else {
                    return Long.valueOf(0L);
                }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Both branches log the same way, so failures are handled alike for every kind.
        switch (kind) {
            case 0:
                BackPresenter.Companion companion_0 = BackPresenter.Companion;
                Checks.checkParameterNotNull(exception, "exception");
                AppUtils.log("Error getting documents." + exception);
                break;
            default:
                BackPresenter.Companion companion_default = BackPresenter.Companion;
                Checks.checkParameterNotNull(exception, "exception");
                AppUtils.log("Error getting documents." + exception);
                break;
        }
    }

    @Override
    public Object parse(JsonReader reader) {
        // Kind 7 parses an entry; every other kind parses a frame, with the reader passed straight
        // through.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return JsonParsers.parseFrame(reader);
            case 7:
                return JsonParsers.parseEntry(reader);
        }
    }

    @Override
    public Object then(Task task) throws FirebaseFirestoreException {
        switch (kind) {
            case 10:
                SecureRandom random_10 = FirestoreErrors.RANDOM;
                // A successful result is cast to Void, so it passes through only when it is null.
                if (task.isSuccessful()) {
                    return (Void) task.getResult();
                }
                // Status exceptions are converted to Firestore exceptions before rethrowing.
                Throwable cause_10 = task.getException();
                // FirestoreException and FirestoreRuntimeException both carry a FirestoreCode,
                // which FirestoreErrors.toException maps to a new Throwable. The original cause
                // object is not kept after this mapping.
                if (cause_10 instanceof FirestoreException) {
                    FirestoreCode code_10 = ((FirestoreException) cause_10).code;
                    cause_10 = FirestoreErrors.toException(code_10);
                }
                else if (cause_10 instanceof FirestoreRuntimeException) {
                    cause_10 = FirestoreErrors.toException(((FirestoreRuntimeException) cause_10).code);
                }
                // A cause that is already a FirebaseFirestoreException, whether mapped or
                // original, is rethrown as is. Anything else is wrapped with code UNKNOWN, its own
                // message, and itself as the cause.
                if (cause_10 instanceof FirebaseFirestoreException) {
                    throw (FirebaseFirestoreException) cause_10;
                }
                throw new FirebaseFirestoreException(cause_10.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, cause_10);
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                // All other kinds ignore the task and return the Integer -1.
                Object logger_default = Logger.INSTANCE;
                return -1;
        }
    }

    @Override
    public String extract(Object startComponent) {
        Context context_11 = (Context) startComponent;
        // The features are tested in a fixed order and the first match wins: television gives
        // "tv", then watch gives "watch", then automotive gives "auto". Embedded is tested only on
        // API 26 or later, and a device that matches none returns an empty string. For example, a
        // device that reports both watch and automotive yields "watch".
        int i_11 = Build.VERSION.SDK_INT;
        PackageManager pm_11 = context_11.getPackageManager();

        return pm_11.hasSystemFeature("android.hardware.type.television") ? "tv" : pm_11.hasSystemFeature("android.hardware.type.watch") ? "watch" : pm_11.hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i_11 < 26 || !pm_11.hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    public TaskResultMapper(int i) {
        // Stores the code that selects each switching method's branch.
        this.kind = i;
    }
}
