package app.announcement.share

/** What a screen shares. */
sealed class ShareContent {
    /** A CMS custom page: its code and its address. */
    data class CustomPage(val pageHashCode: String?, val pageUrl: String) : ShareContent()
}
