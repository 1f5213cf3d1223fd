/* Stand-in for an unidentified Firebase internal listener type; no members are called. */
package dispatch;

public final class Dispatcher {
    public interface Listener {
        interface Callback {
        }
    }
}
