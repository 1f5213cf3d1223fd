/* Stand-in for the Mobile Ads SDK's start-up hook run by its connectivity receiver: sets up the flag registry. */
package util;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbjj;

public final class Checks {
    public static void initialize(Context context) {
        zzbjj.zzc(context);
    }
}
