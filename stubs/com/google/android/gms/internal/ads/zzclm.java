/* Stand-in for a Mobile Ads SDK internal component (bridge). */
package com.google.android.gms.internal.ads;

public class zzclm {
    public zzclm() {
    }
}
