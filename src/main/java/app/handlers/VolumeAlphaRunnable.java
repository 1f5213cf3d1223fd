/*
 * Maps a level to the light view's alpha and records the result in oldAlpha. The level is scaled
 * between minVolumeProm and maxVolumeProm, so higher levels give a dimmer view.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.LightsActivity;
import utils.AppUtils;
import kotlin.jvm.internal.Ref;


public final class VolumeAlphaRunnable implements Runnable {

    public final int index;
    public final Ref.IntRef minVolumePeak;
    public final Ref.IntRef maxVolumePeak;
    public final Ref.IntRef minVolumeRange;
    public final Ref.IntRef maxVolumeRange;
    public final Ref.IntRef minVolumeProm;
    public final Ref.IntRef maxVolumeProm;
    public final LightsActivity activity;
    public final Ref.FloatRef oldAlpha;

    public VolumeAlphaRunnable(int index, Ref.IntRef minVolumePeak, Ref.IntRef maxVolumePeak, Ref.IntRef minVolumeRange, Ref.IntRef maxVolumeRange, Ref.IntRef minVolumeProm, Ref.IntRef maxVolumeProm, LightsActivity activity, Ref.FloatRef oldAlpha) {
        this.index = index;
        this.minVolumePeak = minVolumePeak;
        this.maxVolumePeak = maxVolumePeak;
        this.minVolumeRange = minVolumeRange;
        this.maxVolumeRange = maxVolumeRange;
        this.minVolumeProm = minVolumeProm;
        this.maxVolumeProm = maxVolumeProm;
        this.activity = activity;
        this.oldAlpha = oldAlpha;
    }

    @Override
    public void run() {
        int alpha;

        alpha = index - minVolumeProm.element;

        float newAlpha;
        // Example: with min 20 and max 100, index 60 gives 40 / 80 = 0.5, so alpha is 0.5. Index
        // 120 gives 1.25, clamped to 1, so alpha is 0. Index 10 gives a negative ratio, clamped to
        // 0, so alpha is 1.
        float ideal = (float) alpha / (maxVolumeProm.element - minVolumeProm.element);

        if (ideal > 1f) {
            ideal = 1f;
        }

        if (ideal < 0f) {
            ideal = 0f;
        }

        newAlpha = 1 - ideal;

        activity.binding.lightView.setAlpha(newAlpha);
        // oldAlpha is a shared Ref, so the code holding it sees the last alpha applied.
        oldAlpha.element = newAlpha;
        AppUtils.log(new StringBuilder("alpha ").append(activity.binding.lightView.getAlpha()).toString());
    }
}
