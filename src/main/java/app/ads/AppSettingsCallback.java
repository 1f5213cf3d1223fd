/*
 * Handles the JSON response to an app-settings request. When its isSuccessful flag is true, the
 * appSettingsJson string is saved through the shared settings service. Whether or not it
 * succeeded, the outcome records the success flag, the recorder receives the outcome's zzl()
 * result, and the value of zzger.zzi(null) is returned.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfol;
import com.google.android.gms.internal.ads.zzfoy;
import com.google.android.gms.internal.ads.zzgdy;
import com.google.android.gms.internal.ads.zzger;
import com.google.android.gms.internal.ads.zzgfb;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsCallback implements zzgdy {
    public final zzfoy recorder;
    public final zzfol outcome;

    public AppSettingsCallback(zzfoy recorder, zzfol outcome) {
        this.recorder = recorder;
        this.outcome = outcome;
    }

    @Override
    public final zzgfb zza(Object response) throws JSONException {
        zzfoy recorder = this.recorder;
        zzfol outcome = this.outcome;
        JSONObject json = (JSONObject)response;
        // A missing or non-boolean flag counts as failure, so nothing is saved.
        boolean successful = json.optBoolean("isSuccessful", false);
        if (successful) {
            // getString throws JSONException when appSettingsJson is absent, and in that case the
            // outcome and the recorder are not updated.
            String settingsJson = json.getString("appSettingsJson");
            AdsServices.INSTANCE.settings.zzh().saveAppSettings(settingsJson);
        }

        outcome.zzf(successful);
        recorder.zzb(outcome.zzl());
        return zzger.zzi((Object)null);
    }
}
