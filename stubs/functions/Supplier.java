/* Firestore's util.Supplier (stubs/util/Supplier) under the other name the app's merged code uses. */
package functions;

public interface Supplier<T> extends util.Supplier<T> {
}
