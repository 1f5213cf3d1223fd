package app.handlers;

/**
 * Told the position picked in the colours sheet.
 */
public interface PositionListener {
    void onPositionSelected(int position);
}
