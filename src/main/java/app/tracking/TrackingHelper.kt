package app.tracking

import app.announcement.base.config.AppConfig

/** The analytics ids of the shop's things. */
object TrackingHelper {
    /** A sale page's item id: the shop and the sale page ("12-3456"). */
    @JvmStatic
    fun toItemId(salePageId: String): String = "${AppConfig.getShopId()}-$salePageId"
}
