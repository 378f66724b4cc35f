/*
 * Ends a collapse animation for the reminder controller: it hides the collapse view, clears the
 * controller's isAnimating flag, and then calls the supplied callback. The start, repeat and
 * cancel events are ignored.
 */
package app.telrinex

import android.animation.Animator
import android.view.View
import com.torlanix.px.telrinex.TelriNexReminderController

class CollapseAnimatorListener(
    private val controller: TelriNexReminderController,
    private val onEnd: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        controller.binding.collapseView.visibility = View.GONE
        controller.isAnimating = false
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* NO-OP */
    }

    override fun onAnimationStart(animation: Animator) {
        /* NO-OP */
    }

    /**
     * A cancelled Animator still receives onAnimationEnd afterwards, so the cleanup also runs on
     * cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        /* NO-OP */
    }
}
