/* Stand-in for Crashlytics' listener registry (not served): where listeners are added. */
package events;

public interface ListenerRegistry {
    void addListener(Listener listener);
}
