package app.core.tag

import com.torlanix.graphql.api.Android_nununiDataQuery

/** A screen that shows awoo tags. */
interface TagView {
    fun showTags(tags: List<Android_nununiDataQuery.Tag>)
}
