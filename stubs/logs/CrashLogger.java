// STAND-IN for Firebase Crashlytics' Logger (not served here): logs under the FirebaseCrashlytics tag.
package logs;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger instance = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        // Always logs here; Crashlytics first checks Log.isLoggable for debug.
        Log.d(tag, message);
    }

    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
