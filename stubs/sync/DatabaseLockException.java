/* transport-runtime's SynchronizationException under the name the app's merged code uses. */
package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public class DatabaseLockException extends SynchronizationException {
    public DatabaseLockException(String message, Throwable cause) {
        super(message, cause);
    }
}
