/*
 * Fetches album, article or video detail responses without blocking the caller's thread and turns
 * each one into display rows. fetchDetailData picks one of three fetch methods by SalePageType.
 * Each fetch runs its request on Dispatchers.IO and accepts the body only when the HTTP call
 * succeeded, the return code maps to API0001 and a message is present; otherwise it throws
 * ApiErrorException. An accepted body goes to buildDetailItems, which casts it by type, stores a
 * DetailTracker in trackingData and assembles header, divider and indexed data rows. toDetailItems
 * also converts the same item list on its own, and that result becomes the wrapper's second list.
 */
package app.infomodule.detail

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import app.payment.ApiReturnCode
import app.api.coroutines.AlbumDetailCoroutine
import app.api.coroutines.ArticleDetailCoroutine
import app.api.coroutines.VideoDetailCoroutine
import app.core.util.errorcode.ApiErrorMessages
import i.a.f.d.pagetype.SalePageType
import app.infomodule.detail.model.AlbumHeaderItem
import app.infomodule.detail.model.ArticleHeaderItem
import app.infomodule.detail.model.DataItem
import app.infomodule.detail.model.DetailItem
import app.infomodule.detail.model.DividerItem
import app.infomodule.detail.model.InfoModuleDetailArticle
import app.infomodule.detail.model.InfoModuleDetailListWrapper
import app.tracking.DetailTracker
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoModuleDetailRepo {

    /**
     * buildDetailItems writes this field each time it builds a response with non-null data, so it
     * holds the tracker from the most recent such fetch. It stays null until then and is left
     * unchanged when data is null.
     */
    @JvmField
    var trackingData: DetailTracker? = null

    /**
     * Download Album detail data from infomodule api.
     *
     * @param id The album id.
     * @return Album detail object wrapped in [InfoModuleDetailListWrapper].
     */
    suspend fun fetchAlbumDetail(id: Int): InfoModuleDetailListWrapper {
        // The request runs on the IO dispatcher, so the calling coroutine's thread is not blocked
        // while the response is fetched.
        val response = withContext(Dispatchers.IO) {
            AlbumDetailCoroutine(id)
        }
        // Success needs all three: an HTTP success, a body whose returnCode maps to API0001, and a
        // non-null message. A null body makes let yield null, which fails the == true test.
        return if (response.isSuccessful && response.body()?.let {
                val apiReturnCode: ApiReturnCode? = ApiReturnCode.from(it.returnCode)
                apiReturnCode == ApiReturnCode.API0001 && it.message != null
            } == true) {
            // The whole body is passed so buildDetailItems can cast it to InfoModuleAlbumDetail.
            // The !! relies on the body check above having passed.
            val albumDetail = buildDetailItems(response.body()!!, SalePageType.Album)
            val albumDetailData = response.body()!!.data.itemList
            InfoModuleDetailListWrapper(
                albumDetail,
                toDetailItems(albumDetailData))
        } else {
            // A failed check still uses the server's message when the body has one, for example a
            // non-API0001 code that comes with a message. Only a missing body or a missing message
            // falls back to the shared error text.
            val errorMsg: String =
                response.body()?.message
                    ?: ApiErrorMessages.getErrorMessage(ApiErrorMessages.ErrorSource.ApiServer,
                        "031",
                        "02")
            throw ApiErrorException(errorMsg)
        }
    }

    /**
     * Download Article detail data from infomodule api.
     *
     * @param id The article id.
     * @return Article detail object wrapped in [InfoModuleDetailListWrapper].
     */
    suspend fun fetchArticleDetail(id: Int): InfoModuleDetailListWrapper {
        val response = withContext(Dispatchers.IO) {
            ArticleDetailCoroutine(id)
        }
        // Same acceptance rule as fetchAlbumDetail; only the fallback error codes passed below
        // differ.
        return if (response.isSuccessful && response.body()?.let {
                val apiReturnCode: ApiReturnCode? = ApiReturnCode.from(it.returnCode)
                apiReturnCode == ApiReturnCode.API0001 && it.message != null
            } == true) {
            val articleDetail = buildDetailItems(response.body()!!, SalePageType.Article)
            val articleDetailData = response.body()!!.data.itemList
            InfoModuleDetailListWrapper(
                articleDetail,
                toDetailItems(articleDetailData))
        } else {
            val errorMsg: String =
                response.body()?.message ?: ApiErrorMessages.getErrorMessage(ApiErrorMessages.ErrorSource.ApiServer,
                    "031",
                    "01")
            throw ApiErrorException(errorMsg)
        }
    }

    /**
     * Chooses the fetch by type. A null type, or any SalePageType other than these three, throws
     * TypeCastException before any request is made.
     */
    suspend fun fetchDetailData(type: SalePageType?, itemId: Int): InfoModuleDetailListWrapper {
        return when (type) {
            SalePageType.Album -> fetchAlbumDetail(itemId)
            SalePageType.Article -> fetchArticleDetail(itemId)
            SalePageType.Video -> fetchVideoDetail(itemId)
            else -> throw TypeCastException("wrong target type")
        }
    }

    /**
     * Convert the information list to a list of detail items for display.
     *
     * @param dataItemList The information item list.
     * @return List of detail items ready for display.
     */
    @VisibleForTesting
    fun toDetailItems(dataItemList: List<InfoModuleCommonDetailDataItemList>): ArrayList<DetailItem> {
        val data = ArrayList<DetailItem>()
        // Each row keeps its position in the source list, so three entries become DataItem with
        // indexes 0, 1 and 2. An empty list yields an empty result.
        dataItemList.forEachIndexed { index, infoModuleDataItemList ->
            data.add(DataItem(infoModuleDataItemList, index))
        }
        return data
    }

    /**
     * Creates divider list.
     */
    fun createDividerList(): ArrayList<DetailItem> {
        // Returned as a list so callers can addAll it; it holds exactly one DividerItem.
        val list = ArrayList<DetailItem>()
        list.add(DividerItem())
        return list
    }

    /**
     * Download Video detail data from infomodule api.
     *
     * @param id The video id.
     * @return Video detail object wrapped in [InfoModuleDetailListWrapper].
     */
    suspend fun fetchVideoDetail(id: Int): InfoModuleDetailListWrapper {
        val response = withContext(Dispatchers.IO) {
            // Unlike the album and article calls, here the response comes from calling execute()
            // on the request object.
            VideoDetailCoroutine(id).execute()
        }
        return if (response.isSuccessful && response.body()?.let {
                val apiReturnCode: ApiReturnCode? = ApiReturnCode.from(it.returnCode)
                apiReturnCode == ApiReturnCode.API0001 && it.message != null
            } == true) {
            val infoModuleType = SalePageType.Video
            val videoDetail = buildDetailItems(response.body()!!, infoModuleType)
            val videoDetailData = response.body()!!.data.itemList
            InfoModuleDetailListWrapper(
                videoDetail,
                toDetailItems(videoDetailData))
        } else {
            val errorMsg: String =
                response.body()?.message
                    ?: ApiErrorMessages.getErrorMessage(ApiErrorMessages.ErrorSource.ApiServer,
                        "031",
                        "03")
            throw ApiErrorException(errorMsg)
        }
    }

    /**
     * After the information API received the response, it will assemble the first skeleton data.
     *
     * @param obj have the response body
     * @return detail item list.
     *
     * **[SalePageType.Article] case:**
     *
     * ArticleHeaderItem --&gt;
     * DividerItem --&gt;
     * ItemList in the second skeleton.
     */
    @VisibleForTesting
    fun buildDetailItems(obj: Parcelable, type: SalePageType?): ArrayList<DetailItem> {
        val detailItemList = ArrayList<DetailItem>()
        // Starts empty, so the final addAll adds nothing when data is null or its itemList is
        // empty.
        var infoModuleItemList: List<InfoModuleCommonDetailDataItemList> = ArrayList()
        when (type) {
            SalePageType.Album -> {
                // The cast throws ClassCastException if the body is not an InfoModuleAlbumDetail,
                // so the caller's type must match the body it passes.
                val info = obj as InfoModuleAlbumDetail

                if (info.data != null) {
                    trackingData = DetailTracker(info.data, type)

                    detailItemList.add(AlbumHeaderItem(info.data))
                    // The divider is added only when rows follow it. An album with three items
                    // gives a header, a divider, then three data rows; an empty itemList leaves
                    // just the header.
                    if (info.data.itemList.isNotEmpty()) {
                        infoModuleItemList = info.data.itemList
                        detailItemList.addAll(createDividerList())
                    }
                }
            }
            SalePageType.Article -> {
                val info = obj as InfoModuleArticleDetail

                if (info.data != null) {
                    trackingData = DetailTracker(info.data, type)

                    detailItemList.add(ArticleHeaderItem(info.data))
                    if (info.data.itemList.isNotEmpty()) {
                        infoModuleItemList = info.data.itemList
                        detailItemList.addAll(createDividerList())
                    }
                }
            }
            SalePageType.Video -> {
                val info = obj as InfoModuleVideoDetail

                if (info.data != null) {
                    trackingData = DetailTracker(info.data, type)
                    // The video case uses InfoModuleDetailArticle as its header row.
                    detailItemList.add(InfoModuleDetailArticle(info.data))
                    if (info.data.itemList.isNotEmpty()) {
                        infoModuleItemList = info.data.itemList
                        detailItemList.addAll(createDividerList())
                    }
                }
            }
            else -> throw TypeCastException()
        }

        // Appended last so data rows always follow the header and divider. When data is null, the
        // whole result is an empty list.
        detailItemList.addAll(toDetailItems(infoModuleItemList))
        return detailItemList
    }
}
