/*
 * transport-runtime's EventInternal as the app's merged event-store code reads it: payload bytes and
 * encoding name, timestamps, code and metadata of the served event it wraps.
 */
package transport;

import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

public final class EventRecord {
    /** An encoded payload: its bytes and encoding. */
    public static final class Payload {
        public final byte[] bytes;
        public final DatabaseTag encoding;

        Payload(byte[] bytes, DatabaseTag encoding) {
            this.bytes = bytes;
            this.encoding = encoding;
        }
    }

    public final EventInternal event;

    public EventRecord(EventInternal event) {
        this.event = event;
    }

    public String getTransportName() {
        return event.getTransportName();
    }

    public Payload getPayload() {
        return new Payload(event.getEncodedPayload().getBytes(), new DatabaseTag(event.getEncodedPayload().getEncoding()));
    }

    public long getTimestampMs() {
        return event.getEventMillis();
    }

    public long getUptimeMs() {
        return event.getUptimeMillis();
    }

    public Integer getCode() {
        return event.getCode();
    }

    public Map<String, String> getMetadata() {
        return event.getMetadata();
    }
}
