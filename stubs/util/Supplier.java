// STAND-IN for Cloud Firestore's util.Supplier (firebase-firestore is not served here).
package util;

public interface Supplier<T> {
    T get();
}
