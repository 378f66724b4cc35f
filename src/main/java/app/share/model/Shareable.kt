package app.share.model

import app.announcement.base.config.AppConfig
import i.a.f.d.pagetype.SalePageType

/** An info module detail to share: its kind, title and id; its link is its page on the shop's web host. */
class Shareable(val salePageType: SalePageType, val title: String?, val salePageId: Int) {
    suspend fun createLink(): String = "https://${AppConfig.getWebServerHostName()}/${salePageType.name.lowercase()}/$salePageId"
}
