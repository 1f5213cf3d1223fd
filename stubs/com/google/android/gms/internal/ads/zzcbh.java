/* Stand-in for the Mobile Ads SDK's internal navigation config: an enabled flag and URL templates. */
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzcbh {
    public final boolean zza;
    public final List<String> zzb;

    public zzcbh(boolean enabled, List<String> templates) {
        this.zza = enabled;
        this.zzb = templates;
    }
}
