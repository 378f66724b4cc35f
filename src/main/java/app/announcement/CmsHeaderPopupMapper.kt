/*
 * Builds a popup ad from the first item of the first CMS header entry. If the entry, its
 * attributes or its items are missing, it returns an empty PopupAdWrapper instead of null.
 */
package app.announcement

import app.announcement.data.model.cms.component.popup.CmsPayload
import app.announcement.data.model.json.CmsGsonHolder
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAdWrapper
import io.reactivex.functions.Function

object CmsHeaderPopupMapper : Function<GetCmsHeaderQuery.Data, PopupAdWrapper> {
    override fun apply(data: GetCmsHeaderQuery.Data): PopupAdWrapper {

        val imageRoutePath = data.cmsTheme?.imageRoutePath
        val headerPopupAd = data.cmsTheme?.header?.data?.firstOrNull()

        return headerPopupAd?.attributes?.let {
            // The untyped raw attributes are written to JSON and read back with the same Gson,
            // which turns them into the typed CmsPayload.
            val payload: CmsPayload = CmsGsonHolder.gson.fromJson(CmsGsonHolder.gson.toJson(it.raw), CmsPayload::class.java)
            // Missing text fields become empty strings and missing numbers become 0, except delay,
            // which defaults to 1.
            payload.attributes?.items?.firstOrNull()?.let { items ->
                PopupAdWrapper(
                    title = items.title.orEmpty(),
                    link = items.link.orEmpty(),
                    imagePath = items.imagePath?.let { path -> "${imageRoutePath}$path" }.orEmpty(),
                    label = items.label.orEmpty(),
                    caption = items.caption.orEmpty(),
                    priority = items.priority ?: 0,
                    width = items.style?.width ?: 0,
                    height = items.style?.height ?: 0,
                    target = items.target.orEmpty(),
                    delay = items.delay ?: 1
                )
            }
        } ?: PopupAdWrapper() // Always return non-null
    }
}
