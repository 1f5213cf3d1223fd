/*
 * The worker captures the activity's recorder once and then loops. Each pass reads a buffer,
 * updates running extremes of peak and mean level, stores the level in the shared pulseMarks ring,
 * and posts a VolumeAlphaRunnable to the main thread. Replacing or clearing activity.recorder
 * fails the loop test and ends the thread after its current sleep. Every exit from the loop stops
 * and releases the captured recorder.
 */
package audio

import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import app.handlers.LightsTimerRunnable
import app.handlers.VolumeAlphaRunnable
import com.velrorel.showbyshow.ui.LightsActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Music mode: reads the activity's microphone recorder on its own thread and, every
 * updateInterval ms, hands the sound level to VolumeAlphaRunnable on the main thread, which makes
 * the light brighter the louder the music is, relative to the levels of the last pulseCount reads.
 * It stops when the activity finishes, pauses (which clears the recorder) or makes a new recorder;
 * a recorder that will not start shows the recording error (LightsTimerRunnable kind 1).
 */
class PulseRunnable(private val bufferSize: Int, private val activity: LightsActivity) : Runnable {

    override fun run() {
        val main = Handler(Looper.getMainLooper())
        val recorder = activity.recorder
        try {
            // recorder!! throws NullPointerException when the activity has no recorder, and the
            // catch below treats that like a failed start.
            recorder!!.startRecording()
            if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) throw IllegalStateException("not recording")
        } catch (e: Exception) {
            main.post(LightsTimerRunnable(activity, 1))
            return
        }
        // maxOf keeps the buffer at least one sample long even when bufferSize is zero or
        // negative.
        val buffer = ShortArray(maxOf(bufferSize, 1))
        val minVolumePeak = Ref.IntRef().apply { element = Int.MAX_VALUE }
        val maxVolumePeak = Ref.IntRef()
        val minVolumeRange = Ref.IntRef().apply { element = Int.MAX_VALUE }
        val maxVolumeRange = Ref.IntRef()
        val minVolumeProm = Ref.IntRef()
        val maxVolumeProm = Ref.IntRef()
        val oldAlpha = Ref.FloatRef().apply { element = 1f }
        var mark = 0
        try {
            while (!activity.isFinishing && !activity.isDestroyed && activity.recorder === recorder) {
                val read = recorder.read(buffer, 0, buffer.size)
                if (read > 0) {
                    // The level of this read is the mean loudness of its samples.
                    var sum = 0L
                    var peak = 0
                    for (i in 0 until read) {
                        val sample = abs(buffer[i].toInt())
                        sum += sample
                        if (sample > peak) peak = sample
                    }
                    // Integer division: samples 100, -300 and 50 give sum 450, level 150 and peak
                    // 300.
                    val level = (sum / read).toInt()
                    minVolumePeak.element = minOf(minVolumePeak.element, peak)
                    maxVolumePeak.element = maxOf(maxVolumePeak.element, peak)
                    minVolumeRange.element = minOf(minVolumeRange.element, level)
                    maxVolumeRange.element = maxOf(maxVolumeRange.element, level)
                    // pulseMarks keeps the levels of the last reads; their lowest and highest
                    // bound the light's scale.
                    synchronized(activity.pulseMarks) {
                        // An empty list gets one entry, so the modulo below never divides by zero.
                        if (activity.pulseMarks.isEmpty()) activity.pulseMarks.add(level)
                        mark %= activity.pulseMarks.size
                        activity.pulseMarks[mark] = level
                        mark += 1
                        minVolumeProm.element = activity.pulseMarks.minOrNull() ?: 0
                        // The maximum is at least the minimum plus one, so the range is never
                        // zero: if every mark is 80, the bounds are 80 and 81.
                        maxVolumeProm.element = maxOf(activity.pulseMarks.maxOrNull() ?: 0, minVolumeProm.element + 1)
                    }
                    // The ints are copied for each post because the loop keeps changing them, so a
                    // runnable queued behind later reads still gets the values from its own read.
                    main.post(
                        VolumeAlphaRunnable(
                            level, copy(minVolumePeak), copy(maxVolumePeak), copy(minVolumeRange),
                            copy(maxVolumeRange), copy(minVolumeProm), copy(maxVolumeProm), activity, oldAlpha
                        )
                    )
                }
                // updateInterval is read on every pass, so a change applies from the next sleep;
                // an interrupt during the sleep ends the loop through the catch below.
                Thread.sleep(activity.updateInterval)
            }
        } catch (e: InterruptedException) {
            // the thread was stopped
        } finally {
            recorder.stop()
            recorder.release()
        }
    }

    private fun copy(value: Ref.IntRef) = Ref.IntRef().apply { element = value.element }
}
