package app.announcement.share

import android.app.Activity
import android.content.Intent

/** Opens the system share sheet for the content. */
object ShareHelper {
    suspend fun share(activity: Activity, content: ShareContent) {
        val text = when (content) {
            is ShareContent.CustomPage -> content.pageUrl
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
