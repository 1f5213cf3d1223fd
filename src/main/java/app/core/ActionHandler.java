package app.core;

/**
 * The document action listener under the name DocAdapter takes it by.
 */
public interface ActionHandler extends DocActionListener {
}
