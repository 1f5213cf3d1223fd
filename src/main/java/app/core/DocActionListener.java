/*
 * A single-method callback, so a lambda can implement it; the code arrives boxed, so a null code
 * can be passed.
 */
package app.core;

/**
 * Receives the action code of a document's type-11 "action" block (DocClickListener kind 1). The
 * screen that shows the document implements it.
 */
public interface DocActionListener {
    void onAction(Integer action);
}
