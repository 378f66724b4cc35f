/*
 * Maps a header-plus-center CMS page response into one DataWrapper. The header and center module
 * lists are converted with UiHelper, nulls are dropped, and the header modules come first. A top
 * message is taken only from the first header module, and only when its attributes are a
 * HeaderAttributesResponse; otherwise topMessageData stays null.
 */
package cms.page

import app.ui.helper.UiHelper
import cms.page.CmsPageLoader.DataWrapper
import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import io.reactivex.functions.Function

object HeaderPageMapper :
    Function<GetCmsPageWithHeaderQuery.Data, DataWrapper> {
    override fun apply(t: GetCmsPageWithHeaderQuery.Data): DataWrapper {
        val headerModules = t.cmsTheme?.header?.data?.map {
            it?.let { item -> UiHelper.toCmsModuleData(item.fragments.cmsModule) }
        }?.filterNotNull() ?: listOf()

        val centerModules = t.cmsTheme?.center?.data?.map {
            it?.let { item -> UiHelper.toCmsModuleData(item.fragments.cmsModule) }
        }?.filterNotNull() ?: listOf()

        var topMessageDataModule: TopMessageData? = null
        if (headerModules.isNotEmpty()) {
            val top = headerModules.first()
            if (top.attributes is HeaderAttributesResponse) {
                topMessageDataModule = TopMessageData.from(((top.attributes as HeaderAttributesResponse).topMessage))
            }
        }
        // Order matters here: 2 header and 5 center modules give 7 items, with the header modules
        // at indices 0 and 1.
        val data = headerModules + centerModules
        return DataWrapper(
            data,
            t.cmsTheme?.imageRoutePath,
            t.cmsTheme?.center?.paging?.fragments?.paging?.next
                ?: -1,
            t.cmsTheme?.pageMetaData?.pageContent?.pageTitle,
            t.cmsTheme?.pageMetaData?.pageContent?.pageDesc,
            topMessageDataModule
        )
    }
}
