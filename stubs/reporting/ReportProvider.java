/*
 * Stand-in for the Firebase component provider Crashlytics hands its deferred native component
 * through (com.google.firebase.inject.Provider), under the name the app's merged code uses.
 */
package reporting;

public interface ReportProvider<T> extends com.google.firebase.inject.Provider<T> {
}
