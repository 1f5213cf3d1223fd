// STAND-IN for Firebase Crashlytics' SessionReportingCoordinator (not served here): the app's copy of
// its send-complete continuation (app/core/MultiCallback.then) only checks that it has one.
package crashlytics;

public final class ReportCoordinator {
}
