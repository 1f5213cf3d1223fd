// STAND-IN for a supplier interface of the Firebase libraries merged into the app (not served here).
package functional;

public interface ValueSupplier<T> {
    T get();
}
