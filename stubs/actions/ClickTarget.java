/*
 * Stand-in for the target of a library click listener that the build merged into ClickHandler's
 * default branch (not identified; no caller in the app builds ClickHandler with such an id): a tap
 * asks the target to handle the click.
 */
package actions;

public interface ClickTarget {
    void handleClick();
}
