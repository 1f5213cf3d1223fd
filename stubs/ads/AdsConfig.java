/* Stand-in for the Mobile Ads SDK's client config: flags.zzb(flag) reads a flag, which here is always its default. */
package ads;

import com.google.android.gms.internal.ads.zzbjj;

public final class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object zzb(zzbjj flag) {
            return flag.defaultValue;
        }
    }
}
