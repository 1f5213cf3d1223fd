/* transport-runtime's PriorityMapping under the member name the app's merged code uses: toValue is the served toInt. */
package scheduling;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static int toValue(Priority priority) {
        return com.google.android.datatransport.runtime.util.PriorityMapping.toInt(priority);
    }
}
