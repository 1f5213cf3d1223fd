/*
 * Callback that receives the adapter position of a tapped row.
 */
package app.core;

public interface IndexSelectListener {
    void onIndexSelected(int i);
}
