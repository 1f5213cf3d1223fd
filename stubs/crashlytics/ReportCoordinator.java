// STAND-IN for Firebase Crashlytics' SessionReportingCoordinator (not served here): the reports it
// has handed to the transport, waiting for their send to complete.
package crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class ReportCoordinator {
    public final List<ReportWithSessionId> pending = new ArrayList<>();

    public void enqueue(ReportWithSessionId report) {
        pending.add(report);
    }
}
