/*
 * Shared callback singletons, each holding a kind code that apply and parse switch on, so one
 * class can serve as a Play services task listener, a data-transport transformer and a Firebase
 * component callback. apply throws a SynchronizationException wrapping its input (kind 1), joins
 * the first-column blobs of all remaining cursor rows (kind 2), unwraps a ProxyCompletable (kind
 * 7), or protobuf-encodes a SerializableReport to bytes (all other kinds). parse reads a JSON
 * object into a BinaryImage, except kind 5, which delegates to JsonParsers.parseEntry. The other
 * interface methods ignore kind, and instances hold no mutable state.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.ComponentRegistrarProcessor;
import data.SerializableReport;
import database.DatabaseHelper;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import encoding.JsonNameSet;
import infra.Serializer;
import checks.Checks;
import json.JsonParsers;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import proxy.ProxyCompletable;
import report.BinaryImage;
import report.ReportIdentity;
import rpc.TaskResultHolder;
import support.ConsumerCallback;
import support.TaskCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import transport.DatabaseTag;
import com.google.android.datatransport.Transformer;
import utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CursorBlobMapper implements OnFailureListener, DatabaseHelper.DatabaseCallback, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, JsonParsers.JsonParserCallback, TaskCallback, ConsumerCallback, OnSuccessListener, Transformer {
    /**
     * Callers share these instances, and what each one does comes only from its kind code in the
     * switches below; for example, kind 3 falls to the report-encoding default of apply.
     */
    public static final CursorBlobMapper NAME_MAPPER = new CursorBlobMapper(0);
    public static final CursorBlobMapper STRING_PASSTHROUGH = new CursorBlobMapper(1);
    public static final CursorBlobMapper BLOB_CONCAT = new CursorBlobMapper(2);
    public static final CursorBlobMapper GET_BYTES = new CursorBlobMapper(3);
    public static final CursorBlobMapper ENCODE_STREAM = new CursorBlobMapper(4);
    public static final CursorBlobMapper SIZE_PARSER = new CursorBlobMapper(5);
    public static final CursorBlobMapper UUID_PARSER = new CursorBlobMapper(6);
    public static final CursorBlobMapper DEFAULT_PARSER = new CursorBlobMapper(7);
    public static final CursorBlobMapper REGISTRAR_COMPONENTS = new CursorBlobMapper(8);
    public static final CursorBlobMapper ERROR_MAPPER = new CursorBlobMapper(9);
    public static final CursorBlobMapper SUCCESS_CLOSER = new CursorBlobMapper(10);

    // Selects which behaviour this shared instance performs.
    public final int kind;

    /**
     * Returns the registrar's own component list as given, whatever the kind.
     */
    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object value) {
        // Only kinds 1, 2 and 7 have their own branches; kinds 0, 3 to 6 and 8 to 10 treat the
        // value as a SerializableReport.
        switch (kind) {
            case 1:
                // Kind 1 never returns a value: its input is cast to Throwable and becomes the
                // cause of the thrown SynchronizationException.
                Throwable error_1_0 = (Throwable) value;
                DatabaseTag databaseTag_1_0 = DatabaseHelper.DEFAULT_TAG;
                throw new SynchronizationException("Timed out while trying to open db.", error_1_0);
            case 2:
                // Concatenates the blobs of all rows into a single array.
                Cursor cursor_2 = (Cursor) value;
                DatabaseTag databaseTag_2 = DatabaseHelper.DEFAULT_TAG;
                // The first pass collects each row's column-0 blob and adds up their lengths, so
                // the output can be allocated once at its exact size. Rows are read from the
                // cursor's current position onward, which leaves the cursor past its last row.
                ArrayList arrayList_2 = new ArrayList();
                int sum_2 = 0;
                while (cursor_2.moveToNext()) {
                    byte[] nextBlob_2 = cursor_2.getBlob(0);
                    sum_2 += nextBlob_2.length;
                    arrayList_2.add(nextBlob_2);
                }
                // The second pass copies the blobs in row order and advances the offset by each
                // length. For example, blobs of 3 and 5 bytes give an 8-byte array with the second
                // blob starting at index 3. An empty cursor yields a zero-length array.
                byte[] data_2 = new byte[sum_2];
                int offset_2 = 0;
                for (int index_2 = 0; index_2 < arrayList_2.size(); index_2++) {
                    byte[] temp_2 = (byte[]) arrayList_2.get(index_2);
                    System.arraycopy(temp_2, 0, data_2, offset_2, temp_2.length);
                    offset_2 += temp_2.length;
                }
                return data_2;
            case 7:
                // Kind 7 returns whatever value the ProxyCompletable holds.
                ProxyCompletable builtValue_7 = (ProxyCompletable) value;
                return builtValue_7.getValue();
            default:
                SerializableReport value_default = (SerializableReport) value;
                // A null report stops here with NullPointerException before any encoding starts.
                Objects.requireNonNull(value_default);
                ProtobufEncoder serializerEngine_default = Serializer.ENGINE;
                Objects.requireNonNull(serializerEngine_default);
                ByteArrayOutputStream baos_default = new ByteArrayOutputStream();
                // The report is written by the shared protobuf encoder into an in-memory stream.
                // An IOException is caught and not rethrown, so the method then returns whatever
                // bytes reached the stream.
                try {
                    serializerEngine_default.encode(value_default, baos_default);
                }
                catch (IOException ignored) {
                }
                return baos_default.toByteArray();
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Kind 5 is matched by its own label even though default appears earlier in the switch;
        // every other kind parses a BinaryImage.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                JsonNameSet jsonNameSet_4 = JsonParsers.JSON_NAMES;
                BinaryImage.BinaryImageBuilder binaryImageBuilder_4 = new BinaryImage.BinaryImageBuilder();
                // The reader must be positioned at the start of an object. Fields may come in any
                // order, unknown names are skipped, and fields that are absent are never assigned
                // on the builder here.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name_4 = reader.nextName();
                    Objects.requireNonNull(name_4);
                    switch (name_4) {
                        case "baseAddress":
                            binaryImageBuilder_4.baseAddress = reader.nextLong();
                            break;
                        case "size":
                            binaryImageBuilder_4.size = reader.nextLong();
                            break;
                        case "name":
                            String name_4_4 = reader.nextString();
                            Objects.requireNonNull(name_4_4, "Null name");
                            binaryImageBuilder_4.name = name_4_4;
                            break;
                        case "uuid":
                            // uuid arrives as Base64 text, decoded with flag 2 (NO_WRAP). The
                            // bytes are then turned into a String with ReportIdentity's charset.
                            byte[] decodedString_4 = Base64.decode(reader.nextString(), 2);
                            String uuid_4 = new String(decodedString_4, ReportIdentity.IdentityCharset);
                            binaryImageBuilder_4.uuid = uuid_4;
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // endObject consumes the closing brace, so the caller's reader ends just past this
                // object.
                reader.endObject();
                return binaryImageBuilder_4.build();
            case 5:
                return JsonParsers.parseEntry(reader);
        }
    }

    @Override
    public void consumeString(Object value) {
        // The only effect is the cast: a non-String argument fails with ClassCastException.
        String value_t = (String) value;
    }

    @Override
    public String extract(Object startComponent) {
        // Returns the app's minSdkVersion as decimal text, or an empty string when the context
        // returns no ApplicationInfo.
        Context context = (Context) startComponent;
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    @Override
    public void onFailure(Exception exception) {
        BackPresenter.Companion companion = BackPresenter.Companion;
        // Every kind handles failure the same way: the exception goes through Checks and is then
        // logged after a fixed prefix.
        Checks.checkParameterNotNull(exception, "exception");
        AppUtils.log("Error getting documents." + exception);
    }

    @Override
    public void onSuccess(Object o) {
        // Any success result is treated as a TaskResultHolder and closed; a result of another type
        // throws ClassCastException.
        TaskResultHolder holder = (TaskResultHolder) o;
        holder.close();
    }

    public CursorBlobMapper(int i) {
        // Stores the code that selects each switching method's branch.
        this.kind = i;
    }
}
