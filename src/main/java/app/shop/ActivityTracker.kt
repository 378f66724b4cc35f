/*
 * Tracks the resumed activity through a weak reference and counts the started activities, using
 * the lifecycle callbacks the application delivers once this is registered.
 */
package app.shop

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity that is resumed now, and how many activities are started.
 */
class ActivityTracker(private val appComponent: AppComponent) : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null
    /**
     * Rises on each start and falls on each stop. For example, start A gives 1, start B gives 2,
     * and stop A gives 1. Zero means no activity is started.
     */
    var startedCount = 0
        private set

    val currentActivity: Activity?
        get() = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) { startedCount++ }
    override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) { startedCount-- }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
