package app.core;

/**
 * Callback that receives a single int value.
 */
public interface IntCallback {
    void onCode(int value);

    /** The adapters' click listener reports the tapped position under this name. */
    default void onIndexSelected(int value) {
        onCode(value);
    }

}
