/* transport-runtime's TransportContext builder with the priority and extras fields the app's merged code sets; build() gives the served TransportContext. */
package records;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public final class DocumentRecord {
    public static final class DocumentRecordBuilder extends DocumentBuilderFactory.DocumentBuilder {
        public Priority priority;
        public byte[] extras;

        public TransportContext build() {
            return TransportContext.builder().setBackendName(backendName).setPriority(priority).setExtras(extras).build();
        }
    }
}
