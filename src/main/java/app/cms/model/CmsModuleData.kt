package app.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/** One CMS module: its kind, its key on the page, its attributes and its items (null when it has none). */
data class CmsModuleData<A, I>(
    val moduleEnum: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: A,
    val items: List<I>?
)
