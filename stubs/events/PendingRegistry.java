/* Stand-in for the registry Crashlytics uses until the real one is available: it keeps the listeners. */
package events;

import java.util.ArrayList;
import java.util.List;

public final class PendingRegistry implements ListenerRegistry {
    public final List<Listener> listeners = new ArrayList<>();

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
