/* Stand-in for Firestore's internal value listener (util.Listener, not served). */
package util;

public interface Listener<T> {
    void onValue(T value);
}
