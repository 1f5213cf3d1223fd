/* The Firebase internal function callback (stubs/support/TaskCallback) under the other name the app's merged code uses. */
package pa;

public interface TaskCallback extends support.TaskCallback {
}
