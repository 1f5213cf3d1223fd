/* The same payload-encoding tag under the other name the app's merged code uses. */
package format;

import com.google.android.datatransport.Encoding;

public class DatabaseTag extends transport.DatabaseTag {
    public DatabaseTag(Encoding encoding) {
        super(encoding);
    }
}
