/* Stand-in for the Mobile Ads SDK's signal collector state: version, context, options and error reporter. */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SignalCollector {
    public static final class VersionInfo {
        public final String zza;

        public VersionInfo(String version) {
            this.zza = version;
        }
    }

    /** Records reported errors as "code:elapsedMs:message". */
    public static final class ErrorReporter {
        public final List<String> reports = new ArrayList<>();

        public void zzc(int code, long elapsedMs, Throwable error) {
            reports.add(code + ":" + elapsedMs + ":" + error);
        }
    }

    public final VersionInfo versionInfo;
    public final Context context;
    public final Object options;
    public final ErrorReporter errorReporter = new ErrorReporter();

    public SignalCollector(String version, Context context, Object options) {
        this.versionInfo = new VersionInfo(version);
        this.context = context;
        this.options = options;
    }

    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
