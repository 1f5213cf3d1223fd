/* Stand-in for an unidentified Firebase internal function callback (apply). */
package support;

public interface TaskCallback {
    Object apply(Object value);
}
