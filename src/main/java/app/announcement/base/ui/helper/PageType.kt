package app.announcement.base.ui.helper

/** How a screen sets the action bar: DontChange leaves it as the host activity set it. */
enum class PageType {
    DontChange
}
