package app.announcement.share.request

import app.announcement.base.config.AppConfig

/** The page of a category to share: its title and its web address on the shop's site. */
class ShareRequest(val title: String, val categoryId: Int) {
    fun createLink(): String =
        "https://${AppConfig.getWebServerHostName()}/v2/official/SalePageCategory/$categoryId?shopId=${AppConfig.getShopId()}"
}
