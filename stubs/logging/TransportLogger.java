/*
 * Stand-in for the data transport's log helpers under the names the app's merged code uses; it
 * writes through transport-runtime's served Logging.
 */
package logging;

import com.google.android.datatransport.runtime.logging.Logging;

public final class TransportLogger {
    private static final String BACKEND = "CctTransportBackend";

    private TransportLogger() {
    }

    public static void logBackend(String format, Object arg) {
        Logging.d(BACKEND, format, arg);
    }

    public static void logTagged(String tag, String format, Object arg) {
        Logging.d(tag, format, arg);
    }

    public static void logError(String tag, String message, Throwable error) {
        Logging.e(tag, message, error);
    }
}
