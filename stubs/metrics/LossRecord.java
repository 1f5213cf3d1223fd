/* transport-runtime's LogEventDropped.Reason values under the name the app's merged code reads them by. */
package metrics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class LossRecord {
    public static final class ErrorType {
        public static final LogEventDropped.Reason CACHE_FULL = LogEventDropped.Reason.CACHE_FULL;
    }
}
