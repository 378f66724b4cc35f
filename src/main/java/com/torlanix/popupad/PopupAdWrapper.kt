package com.torlanix.popupad

/**
 * The popup ad of the shop's CMS header; an empty one has no image and so no ad.
 */
data class PopupAdWrapper(
    @JvmField val title: String = "",
    @JvmField val link: String = "",
    @JvmField val imagePath: String = "",
    @JvmField val label: String = "",
    @JvmField val caption: String = "",
    @JvmField val priority: Int = 0,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
    @JvmField val target: String = "",
    @JvmField val delay: Int = 1,
    @JvmField val showTimes: Int = 1
) {
    /** The ad is known by its image and link. */
    @JvmField
    val adId: String = "$imagePath|$link"

    @JvmField
    val adList: List<PopupAdWrapper> = if (imagePath.isEmpty()) emptyList() else listOf(this)
}
