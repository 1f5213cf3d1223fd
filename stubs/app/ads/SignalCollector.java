/* Stand-in for the Mobile Ads SDK's signal collector state: version, context, options and error reporter. */
package app.ads;

import android.content.Context;

public class SignalCollector {
    public static final class VersionInfo {
        public final String zza;

        public VersionInfo(String version) {
            this.zza = version;
        }
    }

    /** Takes reported errors; the stand-in sends them nowhere. */
    public static final class ErrorReporter {
        public void zzc(int code, long elapsedMs, Throwable error) {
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
