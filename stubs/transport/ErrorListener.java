/* transport-api's TransportScheduleCallback under the name the app's merged code uses: ignoreError is onSchedule. */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;

public interface ErrorListener extends TransportScheduleCallback {
    void ignoreError(Exception error);

    @Override
    default void onSchedule(Exception error) {
        ignoreError(error);
    }
}
