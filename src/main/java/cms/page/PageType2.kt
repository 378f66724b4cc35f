package cms.page

/** The kind of CMS page; the order is the one toPageTypeName maps: index, hidden, custom. */
enum class PageType2 {
    Index,
    HiddenPage,
    CustomPage
}
