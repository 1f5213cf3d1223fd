/*
 * Stand-in for Crashlytics' deferred registry proxy (not served): it hands listeners to its
 * delegate, a PendingRegistry until the real registry arrives, and remembers those added meanwhile.
 */
package registry;

import events.Listener;
import events.ListenerRegistry;
import events.PendingRegistry;

import java.util.ArrayList;
import java.util.List;

public class RegistryProxy {
    public ListenerRegistry delegate = new PendingRegistry();
    public final List<Listener> pendingListeners = new ArrayList<>();
}
