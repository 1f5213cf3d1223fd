/* transport-runtime's TransportContext under the name the app's merged code uses: backend, extras and priority. */
// Kept as a wrapper: the first-commit app/core/BannerTask.java and DocTask.java cast their payloads to runtime.DocumentBuilderFactory.
package runtime;

import com.google.android.datatransport.Priority;

public final class DocumentBuilderFactory extends com.google.android.datatransport.runtime.TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public DocumentBuilderFactory(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
