package app.announcement.share

import android.app.Activity

/** Opens the system share sheet for the content. */
object ShareHelper {
    suspend fun share(activity: Activity, content: ShareContent) = content.share(activity)
}
