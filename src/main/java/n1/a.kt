package n1

import android.app.Activity

/**
 * The screen trail kept for crash reports (obfuscated in the first commit): b(activity, label)
 * records the screen the member is on.
 */
class a internal constructor() {
    /** The screens recorded so far, latest last. */
    val trail = mutableListOf<String>()

    fun b(activity: Activity?, label: String) {
        trail += label
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("screen", label)
    }

    companion object {
        @JvmStatic
        fun a(): a = trailInstance
    }
}

/** The one trail (outside the companion, where a() is the class's constructor). */
private val trailInstance = a()
