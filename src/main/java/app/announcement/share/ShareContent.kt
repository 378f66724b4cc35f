package app.announcement.share

import android.app.Activity
import android.content.Intent

/** Something the member shares: a title and a link, sent through the system's share sheet. */
open class ShareContent(val title: String?, val link: String?) {

    /** Opens the share sheet with the title and link; nothing without an activity. */
    fun share(activity: Activity?) {
        activity ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, link).joinToString("\n"))
        }
        activity.startActivity(Intent.createChooser(send, title))
    }

    /** The same, from a context (the info module's share). */
    fun show(context: android.content.Context) = share(context as? Activity)

    class Builder {
        var title: String? = null
        var link: String? = null

        fun build(): ShareContent = ShareContent(title, link)
    }

    /** A CMS page, shared by its URL. */
    class CustomPage(val pageHashCode: String?, val pageUrl: String) : ShareContent(null, pageUrl)
}
