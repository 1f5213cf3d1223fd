/* Stand-in for the Spotlight library (com.takusemba.spotlight, not served): dims the activity
 * around one target's shape and shows the target's overlay view; only the members the app calls. */
package com.takusemba.spotlight

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

class Spotlight private constructor(
    private val activity: Activity,
    private val targets: List<Target>,
    private val backgroundColor: Int,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?
) {
    private var view: SpotlightView? = null

    /** Adds the dimmed layer with the first target's hole and overlay over the activity. */
    fun start() {
        if (view != null || targets.isEmpty()) return
        // Only the first target is ever shown; the library's Spotlight also steps to later targets
        // with next() and previous(), which this stub lacks.
        val target = targets[0]
        val layer = SpotlightView(activity, backgroundColor, target)
        target.overlay?.let { layer.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        (activity.window.decorView as ViewGroup).addView(layer, ViewGroup.LayoutParams(-1, -1))
        layer.alpha = 0f
        layer.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
        view = layer
        listener?.onStarted()
        target.listener?.onStarted()
    }

    /** Removes the layer; the target's and the spotlight's onEnded follow. */
    fun finish() {
        val layer = view ?: return
        // The layer is removed at once with no fade-out, whereas the library first animates it out
        // over the set duration and only then removes it and calls onEnded.
        view = null
        (layer.parent as? ViewGroup)?.removeView(layer)
        targets.firstOrNull()?.listener?.onEnded()
        listener?.onEnded()
    }

    private class SpotlightView(context: Context, private val color: Int, private val target: Target) :
        FrameLayout(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_HARDWARE, null)
            isClickable = true
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(color)
            target.shape?.draw(canvas, target.anchor, clear)
        }
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var color = 0x99000000.toInt()
        private var duration = 1000L
        private var interpolator: TimeInterpolator = android.view.animation.DecelerateInterpolator()
        private var listener: OnSpotlightListener? = null

        fun setTargets(targets: List<Target>) = apply { this.targets = targets }
        fun setBackgroundColorRes(colorRes: Int) = apply { color = ContextCompat.getColor(activity, colorRes) }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setAnimation(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }
        fun setOnSpotlightListener(listener: OnSpotlightListener) = apply { this.listener = listener }
        fun build() = Spotlight(activity, targets, color, duration, interpolator, listener)
    }
}
