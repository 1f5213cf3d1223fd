/* Stand-in for a Firebase internal value holder read through getValue() (unidentified library lambda target). */
package proxy;

public final class ProxyCompletable<T> {
    private final T value;

    public ProxyCompletable(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
