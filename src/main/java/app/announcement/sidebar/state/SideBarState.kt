package app.announcement.sidebar.state

import com.torlanix.data.model.sidebar.SideBarParentChooseItem

/**
 * The side bar's selection, kept across its openings.
 */
object SideBarState {
    @JvmField var chosenItem = SideBarParentChooseItem()
    @JvmField var parentPosition = -1
    @JvmField var childPosition = -1
    @JvmField var scrollPosition = 0
}
