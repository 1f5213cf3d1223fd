/* Stand-in for an unidentified Firebase internal constant, read only to trigger class initialisation. */
package common;

public final class Constants {
    public static final int DEFAULT = 0;
}
