/* Stand-in for a listener kept by Crashlytics' deferred listener registry (not served). */
package events;

public interface Listener {
}
