/* transport-runtime's LogEventDropped.Reason values under the name the app's merged code reads them by. */
package l4;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class DroppedEvents {
    public static final class ErrorType {
        public static final LogEventDropped.Reason INVALID_PAYLOD = LogEventDropped.Reason.INVALID_PAYLOD;
    }
}
