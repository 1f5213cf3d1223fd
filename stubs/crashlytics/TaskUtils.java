// STAND-IN for Firebase Crashlytics' Utils (not served here): the shared executor its task
// continuations run on.
package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskUtils() {
    }
}
