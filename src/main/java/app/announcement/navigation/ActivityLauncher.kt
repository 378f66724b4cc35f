package app.announcement.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts one screen: the intent made for the context; nothing when there is no intent or no context. */
class ActivityLauncher(private val intentFactory: (Context) -> Intent?) {

    fun start(activity: Activity?) {
        start(activity as Context?)
    }

    fun start(context: Context?) {
        context ?: return
        val intent = intentFactory(context) ?: return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
