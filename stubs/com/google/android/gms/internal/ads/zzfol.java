/* Stand-in for the Mobile Ads SDK's outcome record builder: zzf sets success, zzl builds the record. */
package com.google.android.gms.internal.ads;

public class zzfol {
    public final String name;
    private boolean success;

    public zzfol(String name) {
        this.name = name;
    }

    public zzfol zzf(boolean successful) {
        this.success = successful;
        return this;
    }

    public String zzl() {
        return name + ":" + (success ? "success" : "failure");
    }
}
