package n1

import android.app.Activity

/**
 * The screen trail kept for crash reports: record(activity, label) records the screen the member
 * is on.
 */
class ScreenTrail internal constructor() {
    /** The screens recorded so far, latest last. */
    val trail = mutableListOf<String>()

    fun record(activity: Activity?, label: String) {
        trail += label
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("screen", label)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ScreenTrail = trailInstance
    }
}

/** The one trail. */
private val trailInstance = ScreenTrail()
