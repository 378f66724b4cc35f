package app.search.item

/** A row of the search page's list; data is what the row shows. */
abstract class SearchItem<T>(val data: T)

/** A section header: 101 the history, 102 the hot keywords. */
class HeaderItem(data: Int) : SearchItem<Int>(data)

/** A history keyword (also a history match shown while typing). */
class KeywordItem(data: String) : SearchItem<String>(data)

/** A keyword the back end suggests for the text typed. */
class SuggestItem(data: String) : SearchItem<String>(data)

/** The row that clears the history. */
class ShowAllItem : SearchItem<Unit>(Unit)

/** The history's footer: more (showMore false) or less (showMore true). */
class HistoryFooterItem(data: Boolean) : SearchItem<Boolean>(data)

/** The hot keywords, shown as one row of tags. */
class HotSuggestItem(data: List<String>) : SearchItem<List<String>>(data)
