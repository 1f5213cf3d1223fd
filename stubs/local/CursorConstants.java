/* Stand-in for an unidentified Firebase internal constant holder: the cursor column read first. */
package local;

public final class CursorConstants {
    public static final int COLUMN_INDEX = 0;
}
