/*
 * Single-method callback that passes one String value to its implementer.
 */
package app.core;

public interface StringCallback {
    void onValue(String value);

}
