/* A stored event: row id, transport context and event (the served PersistedEvent.create under the app's merged code's name). */
package store;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class StoredEventEntry extends StoredEvent {
    private final long id;
    private final TransportContext context;
    private final EventInternal event;

    public StoredEventEntry(long id, TransportContext context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return context;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }
}
