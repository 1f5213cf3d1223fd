/* Stand-in for a Firebase internal closeable task result (unidentified library lambda target). */
package rpc;

public class TaskResultHolder {
    /** Releases the result; the stand-in holds nothing to release. */
    public void close() {
    }
}
