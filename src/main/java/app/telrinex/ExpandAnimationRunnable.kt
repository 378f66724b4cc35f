/*
 * Slides the reminder's expand view down by its own measured height over 150 ms on an accelerating
 * curve. When the slide ends, it hides the view, clears the controller's isAnimating flag and
 * calls the supplied callback.
 */
package app.telrinex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.torlanix.px.telrinex.TelriNexReminderController

class ExpandAnimationRunnable(
    private val controller: TelriNexReminderController,
    private val onEnd: () -> Unit,
) : Runnable {
    override fun run() {
        // measuredHeight is 0 until the view has been measured, and then the view does not move
        // before it is hidden.
        val viewHeight = controller.binding.expandView.measuredHeight.toFloat()
        // translationYBy is relative, so the view moves from its current offset and not from its
        // laid-out position.
        controller.binding.expandView.animate()
            .translationYBy(viewHeight)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(150)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        controller.binding.expandView.visibility = View.GONE
                        controller.isAnimating = false
                        onEnd()
                    }
                },
            )
            .start()
    }
}
