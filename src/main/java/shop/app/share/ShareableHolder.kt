package shop.app.share

import app.announcement.base.config.AppConfig

/** Something shared from a page: its name and the page link built from its id. */
object ShareableHolder {
    class ShareableItem(val name: String?, val id: String?) {
        /** The activity page's link on the shop's web host. */
        suspend fun createLink(): String = "https://${AppConfig.getWebServerHostName()}/activity/$id"
    }
}
