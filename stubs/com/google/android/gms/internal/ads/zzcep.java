/* Stand-in for the Mobile Ads SDK's internal ad web view (play-services-ads is not served here): it loads nothing. */
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzcep {
    /** Settings of the web view; zzf tells whether it handles navigations itself. */
    public static class Settings {
        public boolean zzf;
    }

    public final Settings settings = new Settings();

    public Settings zza() {
        return settings;
    }

    /** Navigates to url; the stand-in has no page to load it into. */
    public void zzd(String url, Map<String, String> headers, int source) {
    }
}
