/*
 * A contract for running a transition action within two optional container views.
 */
package app.ui.transition

import android.view.ViewGroup

interface TransitionRunner {
    fun runTransition(transitionAction: () -> Unit, sceneRoot: ViewGroup?, runningContainer: ViewGroup?)
}
