/* Stand-in for an unidentified Firebase internal consumer callback. */
package support;

public interface ConsumerCallback {
    void consumeString(Object value);
}
