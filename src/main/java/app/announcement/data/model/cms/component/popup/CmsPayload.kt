/*
 * Nested data classes in which every field is nullable and defaults to null, so a parser can leave
 * any part absent.
 */
package app.announcement.data.model.cms.component.popup

/**
 * A CMS popup module as the CMS header carries it.
 */
data class CmsPayload(val attributes: Attributes? = null) {
    data class Attributes(val items: List<Item>? = null)

    /**
     * A single popup entry; the popup module holds a list of these, one per item.
     */
    data class Item(
        val title: String? = null,
        val link: String? = null,
        val imagePath: String? = null,
        val label: String? = null,
        val caption: String? = null,
        val priority: Int? = null,
        val style: Style? = null,
        val target: String? = null,
        val delay: Int? = null
    )

    data class Style(val width: Int? = null, val height: Int? = null)
}
