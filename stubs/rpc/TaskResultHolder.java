/* Stand-in for a Firebase internal closeable task result (unidentified library lambda target). */
package rpc;

public class TaskResultHolder {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
