/*
 * Holds a bridge and a loader as an immutable pair. createDefault() builds a pair from a new zzclm
 * as the bridge and a new zzcjp in the loader slot, which is typed zzcje.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcje;
import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzclm;

public final class AdsComponents {
        public final zzclm bridge;


        public final zzcje loader;

          public AdsComponents(zzclm bridge1, zzcje loader1) {
                this.bridge = bridge1;
                this.loader = loader1;
            }
    public static AdsComponents createDefault() {

                return new AdsComponents(new zzclm(), new zzcjp());
            }

}
