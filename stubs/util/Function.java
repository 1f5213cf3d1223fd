// STAND-IN for Cloud Firestore's util.Function (firebase-firestore is not served here).
package util;

public interface Function<F, T> {
    T apply(F input);
}
