/*
 * Callback that receives the color string of a tapped row.
 */
package app.core;

public interface ColorSelectListener {
    void onColorSelected(String str);
}
