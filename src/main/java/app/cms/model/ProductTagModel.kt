/*
 * List item holding an optional tag list and a count for a tag row.
 */
package app.cms.model

import app.salepage.ui.ItemModel
import com.torlanix.graphql.api.Android_nununiDataQuery

internal class ProductTagModel(val tags: List<Android_nununiDataQuery.Tag>?, val tagCount: Int) : ItemModel
