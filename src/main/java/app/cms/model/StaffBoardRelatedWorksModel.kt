/*
 * List item that bundles staff board related works with the click listener their row passes to the
 * related-works view.
 */
package app.cms.model

import app.salepage.ui.ItemModel
import app.staffboard.ItemClickListener
import com.torlanix.data.model.cms.model.data.CmsStaffBoardItem

internal class StaffBoardRelatedWorksModel(val relatedWorks: List<CmsStaffBoardItem>, val itemClickListener: ItemClickListener) : ItemModel
