package app.share.model

import app.announcement.base.config.AppConfig
import i.a.f.d.pagetype.SalePageType

/**
 * A page to share: an info module detail (its kind, title and id; its link is its page on the
 * shop's web host) or a CMS page (its title and its address).
 */
class Shareable(val salePageType: SalePageType?, val title: String?, val salePageId: Int, private val pageUrl: String? = null) {
    constructor(title: String?, pageUrl: String) : this(null, title, 0, pageUrl)

    suspend fun createLink(): String = pageUrl ?: pageLink(salePageType!!, salePageId.toString())

    companion object {
        /** The page of the kind and id on the shop's web host. */
        fun pageLink(type: SalePageType, id: String): String = "https://${AppConfig.getWebServerHostName()}/${type.name.lowercase()}/$id"
    }
}
