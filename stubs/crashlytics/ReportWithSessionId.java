// STAND-IN for Firebase Crashlytics' CrashlyticsReportWithSessionId (not served here): a crash
// report file and the session it belongs to.
package crashlytics;

import java.io.File;

/**
 * Holds no report, unlike the library type, which also carries the report itself.
 */
public final class ReportWithSessionId {
    private final String sessionId;
    private final File reportFile;

    public ReportWithSessionId(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
