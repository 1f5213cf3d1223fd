/* Stand-in for Crashlytics' native crash component (not served), under the name the app's merged code uses. */
package nativecrash;

public interface NativeComponent {
}
