/* Stand-in for an unidentified Firebase internal logger singleton, read only to trigger its initialisation. */
package infra;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
}
