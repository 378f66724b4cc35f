/*
 * Builds Routes that start an activity through an ActivityLauncher and then play a transition.
 * route turns a screen-intent factory into a Route and can add single-top and clear-top flags so
 * an already open screen comes forward.
 */
package app.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.announcement.navigation.ActivityLauncher
import app.navigation.TransitionType

/** Opens a screen with a transition; [singleTop] brings an open one forward instead of another. */
object Navigator {
    class Route(private val launcher: ActivityLauncher, private val transition: Int) {
        fun navigate(context: Context) {
            // The transition runs only after the launch, and only when the context is an Activity.
            launcher.start(context)
            (context as? Activity)?.let { TransitionType.apply(it, transition) }
        }

        fun start(context: Context) = navigate(context)
    }

    fun route(screen: (Context) -> Intent?, singleTop: Boolean, transition: Int): Route = Route(ActivityLauncher { context ->
        screen(context)?.apply { if (singleTop) addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP) }
    }, transition)
}
