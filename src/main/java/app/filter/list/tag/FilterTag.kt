package app.filter.list.tag

/** One option of the filter sheet (a tag, a pay or shipping type, a search method); ticking sets isSelected. */
data class FilterTag(val value: String, val title: String, var isSelected: Boolean = false)
