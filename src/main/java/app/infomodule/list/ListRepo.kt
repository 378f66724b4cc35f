/*
 * Fetches an article, album or video list for the current shop and wraps each entry as an
 * InfoModuleRecommendItem. getListData picks the fetch method by matching the type string against
 * SalePageType names. Each fetch method reads the shop id from AppConfig, runs the request on the
 * IO dispatcher, then checks the HTTP status and the body's return code. Either failure throws
 * ApiErrorException, which ListPresenter catches and shows.
 */
package app.infomodule.list

import androidx.annotation.VisibleForTesting
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import app.promotion.recommend.AlbumListItem
import app.promotion.recommend.ArticleListItem
import app.promotion.recommend.InfoModuleRecommendItem
import app.promotion.recommend.VideoListItem
import app.api.coroutines.AlbumListCoroutine
import app.api.coroutines.ArticleListCoroutine
import app.api.coroutines.VideoListCoroutine
import app.announcement.base.config.AppConfig
import i.a.f.d.pagetype.SalePageType
import app.payment.ApiReturnCode
import common.util.enumFromValue
import kotlin.TypeCastException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListRepo {

    suspend fun getListData(moduleId: Int, infoModuleType: String): List<InfoModuleRecommendItem>? {
        // Matching ignores case, so "video" and "VIDEO" both select getVideoList; an unmatched
        // type throws TypeCastException instead of returning null.
        return when {
            SalePageType.Article.name.equals(infoModuleType, ignoreCase = true) -> getArticleList(moduleId)
            SalePageType.Album.name.equals(infoModuleType, ignoreCase = true) -> getAlbumList(moduleId)
            SalePageType.Video.name.equals(infoModuleType, ignoreCase = true) -> getVideoList(moduleId)
            else -> throw TypeCastException("wrong type")
        }
    }

    @VisibleForTesting
    suspend fun getAlbumList(moduleId: Int): List<InfoModuleRecommendItem> {
        val shopId = AppConfig.getShopId()
        // The request runs on the IO dispatcher, so callers may stay on the main thread. Each list
        // loads from its start, index 0 (the API has no module id).
        val response = withContext(Dispatchers.IO) {
            AlbumListCoroutine(shopId, 0, 100)
        }
        // A failed HTTP status throws before any return code is read; the message is null whenever
        // the body is null.
        if (response.isSuccessful.not()) {
            throw ApiErrorException(response.body()?.message)
        }
        val albumModuleData = response.body()
        // A successful HTTP response can still carry an error in its body, so the return code must
        // map to SUCCESS before the data is read.
        if (enumFromValue(albumModuleData?.returnCode, ApiReturnCode.values()) != ApiReturnCode.SUCCESS) {
            throw ApiErrorException(albumModuleData?.message)
        }
        val albumModule = response.body()!!
        val list = arrayListOf<InfoModuleRecommendItem>()
        // A null data field gives an empty list rather than an error, which a first load then
        // shows as the empty state.
        albumModule.data?.let { data ->
            data.list.forEach {
                // Wrapping lets album, article and video entries share one list type for the
                // presenter and view.
                val item = AlbumListItem(it)
                list += item
            }
        }
        return list
    }

    @VisibleForTesting
    suspend fun getArticleList(moduleId: Int): List<InfoModuleRecommendItem> {
        val shopId = AppConfig.getShopId()
        val response = withContext(Dispatchers.IO) {
            ArticleListCoroutine(shopId, 0, 100)
        }
        if (response.isSuccessful.not()) {
            throw ApiErrorException(response.body()?.message)
        }
        val albumModuleData = response.body()
        if (enumFromValue(albumModuleData?.returnCode, ApiReturnCode.values()) != ApiReturnCode.SUCCESS) {
            throw ApiErrorException(albumModuleData?.message)
        }
        val articleModule = response.body()!!
        val list = arrayListOf<InfoModuleRecommendItem>()
        articleModule.data?.let { data ->
            data.list.forEach {
                val item = ArticleListItem(it)
                list += item
            }
        }
        return list
    }

    @VisibleForTesting
    suspend fun getVideoList(moduleId: Int): List<InfoModuleRecommendItem> {
        val shopId = AppConfig.getShopId()
        val response = withContext(Dispatchers.IO) {
            // execute() runs inside withContext, so the call stays on the IO dispatcher rather
            // than the caller's thread.
            VideoListCoroutine(shopId, 0, 100).execute()
        }
        if (response.isSuccessful.not()) {
            throw ApiErrorException(response.body()?.message)
        }
        val albumModuleData = response.body()
        if (enumFromValue(albumModuleData?.returnCode, ApiReturnCode.values()) != ApiReturnCode.SUCCESS) {
            throw ApiErrorException(albumModuleData?.message)
        }
        val videoModule = response.body()!!
        val list = arrayListOf<InfoModuleRecommendItem>()
        videoModule.data?.let { data ->
            data.list.forEach {
                val item = VideoListItem(it)
                list += item
            }
        }
        return list
    }
}
