/*
 * Starts sharing the current detail page when the share menu is tapped. It builds a Shareable from
 * the repository's tracking data, using 0 when the sale page id is missing. It then asks the view
 * to share it under the analytics category string that matches the page's module type.
 */
package app.infomodule.detail

import i.a.f.d.pagetype.SalePageType
import sharemenu.ShareListener
import app.infomodule.R
import app.share.model.Shareable
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

class ShareClickHandler(private val fragment: InfoModuleDetailFragmentV2) : ShareListener {

    override fun onShareClick() {
        fragment.presenter?.apply {
            val moduleType = fragment.moduleType
            // With no tracking data or no presenter the tap does nothing, and module types other
            // than the three below share nothing either.
            val tracker = repository.trackingData ?: return
            val shareable = Shareable(tracker.salePageType, tracker.title, tracker.salePageId ?: 0)

            if (moduleType != null) {
                when (moduleType) {
                    SalePageType.INFOMODULE_ARTICLE -> view?.share(R.string.ga_category_share_infomodule_article, tracker.salePageId, shareable)
                    SalePageType.INFOMODULE_VIDEO -> view?.share(R.string.ga_category_share_infomodule_video, tracker.salePageId, shareable)
                    SalePageType.INFOMODULE_GALLERY -> view?.share(R.string.ga_category_share_infomodule_album, tracker.salePageId, shareable)
                    else -> Unit
                }
            }
        }
    }
}
