/* Stand-in for the Mobile Ads SDK's signal collector: zza builds one for an app, zzo collects its signals. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzapc {
    public final String version;
    public final Context context;
    public final boolean enabled;

    private zzapc(String version, Context context, boolean enabled) {
        this.version = version;
        this.context = context;
        this.enabled = enabled;
    }

    /** options tune collection in the SDK; the stand-in's signals do not depend on them. */
    public static zzapc zza(String version, Context context, boolean enabled, Object options) {
        return new zzapc(version, context, enabled);
    }

    /** The signals: SDK version, package name and the enabled flag. A null context throws. */
    public String zzo() {
        return version + ";" + context.getPackageName() + ";" + enabled;
    }
}
