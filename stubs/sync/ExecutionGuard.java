/* transport-runtime's SynchronizationGuard.CriticalSection under the other name the app's merged code uses. */
package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ExecutionGuard {
    public interface Block<T> extends SynchronizationGuard.CriticalSection<T> {
    }
}
