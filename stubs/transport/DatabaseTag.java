/* The event store's payload-encoding tag (the served transport-api Encoding it stands for), under the name the app's merged code reads it by. */
package transport;

import com.google.android.datatransport.Encoding;

public class DatabaseTag {
    public final Encoding encoding;
    public final String name;

    public DatabaseTag(Encoding encoding) {
        this.encoding = encoding;
        this.name = encoding.getName();
    }

    public String getName() {
        return encoding.getName();
    }
}
