/* Stand-in for Crashlytics' report JSON encoder: a report identity as JSON text. */
package serialization;

import org.json.JSONException;
import org.json.JSONObject;

import report.ReportIdentity;

public final class ReportEncoder {
    public static final ReportEncoder ENCODER = new ReportEncoder();

    public String encode(ReportIdentity identity) {
        try {
            return new JSONObject().put("id", identity.id).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
