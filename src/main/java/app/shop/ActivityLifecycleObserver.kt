/*
 * Adds each activity to ActivityStack.activities when it is created and removes it when it is
 * destroyed. The list therefore holds the activities not yet destroyed, provided this is
 * registered before any activity is created.
 */
package app.shop

import android.app.Activity
import android.app.Application
import android.os.Bundle
import i.a.f.helper.ActivityStack

/**
 * Keeps the app's activity stack in step with the activities' lives.
 */
class ActivityLifecycleObserver(private val appComponent: AppComponent) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { ActivityStack.activities.add(activity) }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Without this removal, the list would keep destroyed activities alive.
     */
    override fun onActivityDestroyed(activity: Activity) { ActivityStack.activities.remove(activity) }
}
