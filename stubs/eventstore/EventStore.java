// STAND-IN for an internal of Firebase's datatransport runtime (SQLiteEventStore), which keeps its
// row-mapping function type and metadata row package-private: the names the app's merged code uses.
package eventstore;

import com.google.android.datatransport.Encoding;

public final class EventStore {
    /** Encoding of the payloads the store keeps. */
    public static final Encoding ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    /** Maps one value (a cursor, a database) to a result. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** One metadata row of a stored event: a key and its value. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Metadata)) return false;
            Metadata that = (Metadata) other;
            return key.equals(that.key) && value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + value.hashCode();
        }
    }
}
