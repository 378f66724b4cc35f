/*
 * Fetches the editor-pick list for the current shop and turns each entry into an
 * InfoModuleRecommendWrapper. The query runs on the IO dispatcher; a null response, or a
 * successful one that still carries errors, is raised as ApiErrorException with code 052 and
 * sub-code 99 or 01. Callers therefore get either a list, possibly empty, or an exception.
 */
package app.infomodule.recommend

import app.api.coroutines.QueryCdnCoroutine
import app.promotion.recommend.InfoModuleRecommendItem
import app.promotion.recommend.InfoModuleRecommendWrapper
import com.torlanix.graphql.api.infoModule.InfoModuleRecommendQuery
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import app.announcement.base.config.AppConfig.AppSession
import app.core.util.errorcode.ApiErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InfoModuleRecommendRepo {

    suspend fun getInfoModuleRecommend(): List<InfoModuleRecommendItem> {
        val query =
            InfoModuleRecommendQuery(AppSession.getShopId())
        val response =
            withContext(Dispatchers.IO) { QueryCdnCoroutine(query).execute() }
                ?: throw ApiErrorException(
                    ApiErrorMessages.create(
                        ApiErrorMessages.ErrorSource.BFF,
                        "052",
                        "99"
                    )
                )

        // A response that is not a success does not throw here; it falls through to mapping
        // whatever data it holds.
        if (response.isSuccess) {
            response.errors?.takeIf { errors -> errors.isNotEmpty() }?.let {
                throw ApiErrorException(
                    ApiErrorMessages.create(
                        ApiErrorMessages.ErrorSource.BFF,
                        "052",
                        "01"
                    )
                )
            }
        }
        // Null fields become empty strings or a content id of 0, and missing data or list yields
        // an empty list.
        return response.data?.editorPickList?.toList()?.map {
            InfoModuleRecommendWrapper(
                it.title ?: "",
                it.subTitle ?: "",
                it.publishedDate ?: "",
                it.type.toString(),
                it.firmUrl ?: "",
                it.coverImageUrl ?: "",
                it.pubContentId ?: 0,
            )
        } ?: emptyList()
    }
}
