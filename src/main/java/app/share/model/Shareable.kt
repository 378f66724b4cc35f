package app.share.model

import app.announcement.base.config.AppConfig
import i.a.f.d.pagetype.SalePageType

/** An info module detail to share: its kind, title and id; its link is its page on the shop's web host. */
class Shareable(val salePageType: SalePageType, val title: String?, val salePageId: Int) {
    suspend fun createLink(): String = pageLink(salePageType, salePageId.toString())

    companion object {
        /** The page of the kind and id on the shop's web host. */
        fun pageLink(type: SalePageType, id: String): String = "https://${AppConfig.getWebServerHostName()}/${type.name.lowercase()}/$id"
    }
}
