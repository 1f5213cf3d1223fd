/* Stand-in for the Spotlight library (com.takusemba.spotlight, not served): one highlighted spot
 * (anchor point, shape of the hole, overlay view, listener). */
package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.shape.Shape

class Target private constructor(
    val anchor: PointF,
    val shape: Shape?,
    val overlay: View?,
    val listener: OnTargetListener?
) {
    class Builder {
        private var anchor = PointF(0f, 0f)
        /**
         * Left null when unset, so no hole is drawn; the library defaults to a circle.
         */
        private var shape: Shape? = null
        private var overlay: View? = null
        private var listener: OnTargetListener? = null

        fun setAnchor(anchor: PointF) = apply { this.anchor = anchor }
        fun setShape(shape: Shape) = apply { this.shape = shape }
        fun setOverlay(overlay: View) = apply { this.overlay = overlay }
        fun setOnTargetListener(listener: OnTargetListener) = apply { this.listener = listener }
        fun build() = Target(anchor, shape, overlay, listener)
    }
}
