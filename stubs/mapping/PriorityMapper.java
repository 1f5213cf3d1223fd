/* transport-runtime's PriorityMapping under the member name the app's merged code uses: fromValue is the served valueOf. */
package mapping;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class PriorityMapper {
    public static Priority fromValue(int value) {
        return PriorityMapping.valueOf(value);
    }
}
