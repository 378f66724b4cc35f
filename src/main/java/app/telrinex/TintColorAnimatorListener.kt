/*
 * On every animation frame, it tints the given ClipDrawable with the animator's current value as a
 * color. SRC_IN keeps the drawable's shape and replaces its colors.
 */
package app.telrinex

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class TintColorAnimatorListener(
    private val animator: ValueAnimator,
    private val drawable: ClipDrawable,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value is read from the stored animator, not from the callback parameter, and the
        // cast requires that animator to produce Int values, such as one built with ofArgb.
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            animator.animatedValue as Int,
            BlendModeCompat.SRC_IN,
        )
    }
}
