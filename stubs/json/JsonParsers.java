/*
 * Stand-in for Crashlytics' CrashlyticsReportJsonTransform (firebase-crashlytics is not served): the
 * parser callback type and the frame, key/value entry and record parsers the app's copies call.
 * Own code; parse errors surface as UncheckedIOException so callers without a throws clause compile.
 */
package json;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import encoding.JsonNameSet;

public final class JsonParsers {
    public static final JsonNameSet JSON_NAMES = new JsonNameSet(true);

    public interface JsonParserCallback {
        Object parse(JsonReader reader) throws IOException;
    }

    /** A stack frame: pc, symbol, file, offset, importance. */
    public static final class Frame {
        public long pc;
        public String symbol;
        public String file;
        public long offset;
        public int importance;
    }

    public static Frame parseFrame(JsonReader reader) {
        try {
            Frame frame = new Frame();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "pc": frame.pc = reader.nextLong(); break;
                    case "symbol": frame.symbol = reader.nextString(); break;
                    case "file": frame.file = reader.nextString(); break;
                    case "offset": frame.offset = reader.nextLong(); break;
                    case "importance": frame.importance = reader.nextInt(); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
            // Absent fields stay zero or null, while the library's frame builder fails when pc,
            // symbol, offset or importance is missing.
            return frame;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A {"key": ..., "value": ...} object as a one-entry map. */
    public static Map.Entry<String, String> parseEntry(JsonReader reader) {
        try {
            String key = null, value = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "key": key = reader.nextString(); break;
                    case "value": value = reader.nextString(); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
            Map<String, String> one = new LinkedHashMap<>();
            // A missing key or value stays null here, while the library's builder throws when
            // either is absent.
            one.put(key, value);
            return one.entrySet().iterator().next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A flat object of string, number and boolean fields. */
    public static Map<String, Object> parseRecord(JsonReader reader) {
        try {
            Map<String, Object> record = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                JsonToken token = reader.peek();
                if (token == JsonToken.NUMBER) record.put(name, reader.nextLong());
                else if (token == JsonToken.BOOLEAN) record.put(name, reader.nextBoolean());
                else if (token == JsonToken.STRING) record.put(name, reader.nextString());
                else reader.skipValue();
            }
            reader.endObject();
            return record;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
