/* transport-runtime's EventInternal under the name the app's merged code uses; EventRecord.Builder is EventInternal.Builder. */
package runtime;

import com.google.android.datatransport.runtime.EventInternal;

public abstract class EventRecord extends EventInternal {
}
