/* Stand-in for the Spotlight library (com.takusemba.spotlight.shape, not served): the hole drawn
 * around a target, and the rounded rectangle the event screen uses. */
package com.takusemba.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {
    fun draw(canvas: Canvas, point: PointF, paint: Paint)
}

class RoundedRectangle(private val height: Float, private val width: Float, private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, paint: Paint) {
        // Always draws at full size; the library's shape grows with an animation value.
        canvas.drawRoundRect(
            point.x - width / 2, point.y - height / 2, point.x + width / 2, point.y + height / 2,
            radius, radius, paint
        )
    }
}
