/*
 * Turns a center-only CMS page response into a DataWrapper, keeping only the modules that UiHelper
 * converts to non-null data, and falling back to an empty list when the module list is missing.
 */
package cms.page

import app.ui.helper.UiHelper
import cms.page.CmsPageLoader.DataWrapper
import com.torlanix.graphql.api.cms.GetCmsPageOnlyCenterQuery
import io.reactivex.functions.Function

object CenterPageMapper :
    Function<GetCmsPageOnlyCenterQuery.Data, DataWrapper> {
    override fun apply(t: GetCmsPageOnlyCenterQuery.Data): DataWrapper =
        // center
        DataWrapper(
            t.cmsTheme?.center?.data?.map {
                it?.let { item -> UiHelper.toCmsModuleData(item.fragments.cmsModule) }
            }?.filterNotNull() ?: listOf(),
            t.cmsTheme?.imageRoutePath,
            t.cmsTheme?.center?.paging?.fragments?.paging?.next ?: -1,
            t.cmsTheme?.pageMetaData?.pageContent?.pageTitle,
            t.cmsTheme?.pageMetaData?.pageContent?.pageDesc
        )
}
