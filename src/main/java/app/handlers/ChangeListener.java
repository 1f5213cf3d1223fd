/*
 * Callback with one no-argument method that is fired on a change.
 */
package app.handlers;

public interface ChangeListener {

    public abstract void onChange();
}
