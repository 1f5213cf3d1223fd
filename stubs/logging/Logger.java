// STAND-IN for Cloud Firestore's util.Logger (firebase-firestore is not served here): formats a
// message and logs it under "Firestore(<tag>)"; level 0 is debug, 1 warn, 2 none.
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String format, Object... args) {
        log(0, tag, format, args);
    }

    public static void log(int level, String tag, String format, Object... args) {
        String message = String.format(format, args);
        // Debug messages always print here, while Firestore drops them unless debug logging was
        // turned on.
        if (level == 0) {
            Log.d("Firestore(" + tag + ")", message);
        } else if (level == 1) {
            Log.w("Firestore(" + tag + ")", message);
        }
    }
}
