/* Stand-in for Crashlytics' CrashlyticsReport constants: the charset of report identifiers. */
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReportIdentity {
    public static final Charset IdentityCharset = StandardCharsets.UTF_8;

    public final String id;

    public ReportIdentity(String id) {
        this.id = id;
    }
}
