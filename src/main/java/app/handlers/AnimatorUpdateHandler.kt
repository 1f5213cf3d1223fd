/*
 * Feeds each frame's Float value from a ValueAnimator into a view: kind 0 scales animatedView on
 * both axes, and any other kind sets the endIcon alpha.
 */
package app.handlers

import android.animation.ValueAnimator
import app.databinding.LightsBinding

class AnimatorUpdateHandler(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The target must be the type that kind selects, or this cast throws on the first
                // frame.
                val binding = target as LightsBinding
                binding.animatedView.scaleX = animator.animatedValue as Float
                binding.animatedView.scaleY = animator.animatedValue as Float
            }
            else -> {
                val binding = target as textfield.ClearTextDelegate
                binding.endIcon.alpha = animator.animatedValue as Float
            }
        }
    }
}
