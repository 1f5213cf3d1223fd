package app.handlers;

import com.velrorel.showbyshow.ui.LightsActivity;
import utils.AppUtils;
import sc.CounterHolder;
import sc.FloatHolder;
import ac.TextBuilder;

public final class VolumeAlphaRunnable implements Runnable {

    public final int index;
    public final CounterHolder minVolumePeak;
    public final CounterHolder maxVolumePeak;
    public final CounterHolder minVolumeRange;
    public final CounterHolder maxVolumeRange;
    public final CounterHolder minVolumeProm;
    public final CounterHolder maxVolumeProm;
    public final LightsActivity activity;
    public final FloatHolder oldAlpha;

    public VolumeAlphaRunnable(int index, CounterHolder minVolumePeak, CounterHolder maxVolumePeak, CounterHolder minVolumeRange, CounterHolder maxVolumeRange, CounterHolder minVolumeProm, CounterHolder maxVolumeProm, LightsActivity activity, FloatHolder oldAlpha) {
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

        // Only the prom limits enter the calculation.
        alpha = index - minVolumeProm.value;

        float newAlpha;
        // The level is normalised into the prom range, clamped to 0..1 and inverted. For example,
        // min 10, max 50 and index 30 give 20/40 = 0.5, so alpha is 0.5. An index of 60 clamps to
        // 1, so alpha is 0.
        float ideal = (float) alpha / (maxVolumeProm.value - minVolumeProm.value);

        if (ideal > 1f) {
            ideal = 1f;
        }

        if (ideal < 0f) {
            ideal = 0f;
        }

        newAlpha = 1 - ideal;

        activity.binding.lightView.setAlpha(newAlpha);
        // The applied alpha is also stored in oldAlpha, where the caller can read it.
        oldAlpha.value = newAlpha;
        AppUtils.logDebug(TextBuilder.start("alpha ").append(activity.binding.lightView.getAlpha()).toString());
    }
}
