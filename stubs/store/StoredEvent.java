/* transport-runtime's PersistedEvent under the name the app's merged code uses; events the stand-in store loads are of this type. */
package store;

import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public abstract class StoredEvent extends PersistedEvent {
}
