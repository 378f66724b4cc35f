package app.core.share

import android.net.Uri
import app.share.model.Shareable
import i.a.f.d.pagetype.SalePageType

/** Builds the link a share to a social channel opens. */
class ShareSocialBuilder {
    /** The sale page's link, marked with the channel it is shared to. */
    fun createLink(channel: ShareChannel, salePageId: String): String =
        Uri.parse(Shareable.pageLink(SalePageType.SalePage, salePageId)).buildUpon()
            .appendQueryParameter("shareChannel", channel.name).build().toString()
}
