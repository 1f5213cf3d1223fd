/*
 * Callback taking a row position; MomentAdapter holds one as its listener.
 */
package app.core;

public interface OnMomentDeleteListener {
    public void onDelete(int position);
}
