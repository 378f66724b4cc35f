/*
 * Loads one sale page's detail from the presenter's repository and fills the presenter's view with
 * it, or reports the failure to that view. The error message resource is picked before the fetch
 * so that the catch block can use it. On success the list is cleared, the basket is shown or
 * hidden by type, and then the list and the basket scroll listener are set from the two fetched
 * lists.
 */
package app.infomodule.detail

import i.a.f.d.pagetype.SalePageType
import app.infomodule.R
import app.common.util.ext.reportError

class FetchDataCoroutine(
    private val showErrors: Boolean,
    private val presenter: InfoModulePresenter,
    private val type: SalePageType?,
    private val sequence: Int
) {
    suspend fun run() {
        val errMsgRes = when (type) {
            SalePageType.INFOMODULE_ARTICLE -> R.string.infomodule_article_serial
            SalePageType.INFOMODULE_VIDEO -> R.string.infomodule_video_serial
            SalePageType.INFOMODULE_GALLERY -> R.string.infomodule_album_serial
            else -> null
        }
        try {
            val (allList, basketItemList) = presenter
                .repository
                .fetchDetailData(type, sequence)
            val showBasket = (type == SalePageType.INFOMODULE_ARTICLE || type == SalePageType.INFOMODULE_VIDEO)

            // With no view attached, the fetched data is dropped.
            presenter.view?.apply {
                getInfoList()?.clear()
                if (showBasket) showBasketLayout()
                else hideBasketLayout()
                setupInfoList(allList, basketItemList)
                attachBasketScrollListener(basketItemList)
            }
        } catch (err: Throwable) {
            if (showErrors) reportError(err)
            // A failure shows the type's message with the id (types other than the three
            // info-module types show none), then ends with the outdated message.
            if (errMsgRes != null) presenter.view?.showMessage(errMsgRes)
            presenter.view?.showOutdateMessage(err.message)
        }
    }
}
