/*
 * Animator listener that makes its view visible as soon as an animation starts, so a hidden view
 * shows for the whole animation.
 */
package app.login.checksum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ShowOnStartAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
    }
}
