/* Stand-in for the Mobile Ads SDK's custom-tabs session holder: zza() is the session (none is bound here), zzf unbinds it. */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsSession;

public class zzbkh {
    public CustomTabsSession zza() {
        return null;
    }

    public void zzf(Activity activity) {
    }
}
