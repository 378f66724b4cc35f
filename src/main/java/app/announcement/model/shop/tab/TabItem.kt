package app.announcement.model.shop.tab

/**
 * A tab of the PX shop home: its type ([typeValue], a TabTypeResolver.Type value), the title shown
 * on it, the name analytics reports it by, its icon (none when blank) and the colour it takes when
 * selected.
 */
data class TabItem(
    val typeValue: String,
    val title: String,
    val analyticsName: String,
    val iconUrl: String? = null,
    val color: Int = DEFAULT_COLOR,
) {
    companion object {
        /** The PX red the selected tab takes when the tab names no colour. */
        const val DEFAULT_COLOR: Int = 0xFFE60012.toInt()
    }
}
