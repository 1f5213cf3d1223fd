/* Stand-in for the Mobile Ads SDK's client config: flags.zzb(flag) reads a flag, overridable with set. */
package ads;

import com.google.android.gms.internal.ads.zzbjj;

import java.util.HashMap;
import java.util.Map;

public final class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        private final Map<String, Object> values = new HashMap<>();

        public synchronized Object zzb(zzbjj flag) {
            return values.containsKey(flag.key) ? values.get(flag.key) : flag.defaultValue;
        }

        public synchronized void set(zzbjj flag, Object value) {
            values.put(flag.key, value);
        }
    }
}
