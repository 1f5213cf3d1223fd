/* transport-runtime's SynchronizationGuard.CriticalSection under the name the app's merged code uses. */
package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class LockGuard {
    public interface GuardedTask<T> extends SynchronizationGuard.CriticalSection<T> {
    }
}
