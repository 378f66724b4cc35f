/*
 * Builds CMS page GraphQL queries, sends them through TorlaNixApiClient.queryCdn and passes each
 * response through ResponseTransformer. The result is then mapped into a DataWrapper by
 * CenterPageMapper or HeaderPageMapper. Both loaders tag the request with the AndroidApp platform
 * string and AppConfig.appId.
 */
package cms.page

import app.ui.helper.UiHelper
import com.apollographql.apollo.api.Input
import app.announcement.base.config.AppConfig
import app.cms.model.CmsModuleData
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.graphql.api.cms.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.DataArguments
import com.torlanix.network.transformer.ResponseTransformer
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class CmsPageLoader {

    /**
     * The result handed to a page: modules in display order, the image route path, and nextIndex,
     * which the mappers set to -1 when no next page is reported. Only HeaderPageMapper fills
     * topMessageData.
     */
    data class DataWrapper(
        val moduleResponses: List<CmsModuleData<*, *>>,
        val imageRoutePath: String?,
        val nextIndex: Int,
        val pageTitle: String? = null,
        val pageDesc: String? = null,
        val topMessageData: TopMessageData? = null
    )

    fun loadCmsPage(
        pageId: Int,
        pageSize: Int,
        cmsType: PageType2,
        cursor: String?,
        pageIndex: Int?
    ): Flowable<DataWrapper> {
        val query = GetCmsPageOnlyCenterQuery(
            pageSize,
            UiHelper.toCmsTypeString(cmsType),
            Input.fromNullable(cursor),
            pageId,
            Input.fromNullable(pageIndex),
            Input.fromNullable(
                DataArguments(
                    "AndroidApp",
                    Input.fromNullable(AppConfig.appId)
                )
            )
        )

        return TorlaNixApiClient.queryCdn(query)
            .compose(ResponseTransformer())
            .map(CenterPageMapper)
    }

    /** A page with its header (the shop's home page): the header's modules first, then the center's. */
    fun loadCmsPageWithHeader(pageId: Int, pageSize: Int, cmsType: PageType2): Flowable<DataWrapper> {
        // Always asks for the first page (pageIndex 0) and leaves the cursor argument at its
        // default.
        val query = GetCmsPageWithHeaderQuery(
            pageSize,
            UiHelper.toCmsTypeString(cmsType),
            pageId = pageId,
            pageIndex = Input.fromNullable(0),
            dataArguments = Input.fromNullable(DataArguments("AndroidApp", Input.fromNullable(AppConfig.appId)))
        )
        return TorlaNixApiClient.queryCdn(query)
            .compose(ResponseTransformer())
            .map(HeaderPageMapper)
    }
}
