/*
 * Stand-in for the CCT backend's log-response reader (not served): reads the JSON body and keeps
 * its "nextRequestWaitMillis" (a number, or a string such as "3.5s" in seconds).
 */
package response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public final class ServerResponse {
    private ServerResponse() {
    }

    public static Object parse(Reader reader) throws IOException {
        try {
            JsonElement root = JsonParser.parseReader(reader);
            JsonElement wait = root.isJsonObject() ? root.getAsJsonObject().get("nextRequestWaitMillis") : null;
            long millis = 0L;
            if (wait != null && wait.isJsonPrimitive()) {
                String text = wait.getAsString();
                millis = text.endsWith("s")
                        ? (long) (Double.parseDouble(text.substring(0, text.length() - 1)) * 1000)
                        : Long.parseLong(text);
            }
            return new ParsedServerResponse(millis);
        } catch (RuntimeException e) {
            throw new IOException("Unreadable log response", e);
        }
    }
}
