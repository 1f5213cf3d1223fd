/*
 * Callback taking a row position; RrssAdapter rows report clicks through it.
 */
package app.core;

public interface OnRrssClickListener {
    public void onItemClick(int position);
}
