/* Stand-in for the Mobile Ads SDK's internal ad web view (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class zzcep {
    /** Settings of the web view; zzf tells whether it handles navigations itself. */
    public static class Settings {
        public boolean zzf;
    }

    public final Settings settings = new Settings();
    /** URLs this view was asked to navigate to, in order. */
    public final List<String> navigations = new ArrayList<>();

    public Settings zza() {
        return settings;
    }

    public void zzd(String url, Map<String, String> headers, int source) {
        navigations.add(url);
    }
}
