/* transport-runtime's SynchronizationGuard.CriticalSection under another name the app's merged code uses. */
package q4;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class SyncGuard {
    public interface Section<T> extends SynchronizationGuard.CriticalSection<T> {
    }
}
