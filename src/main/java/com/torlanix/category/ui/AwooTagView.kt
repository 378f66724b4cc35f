package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.announcement.analytics.Analytics
import app.category.viewlookup.AwooLookingGroupLookup
import app.category.viewlookup.AwooScrollViewLookup
import app.ui.widget.ChipUpdateCallback
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_nununiDataQuery
import unnamed.AwooTagChipGroupProvider

/**
 * The awoo tag chips of a page (layout awoo_tag_view), in one scrolling row or wrapped over several
 * lines (ChipUpdateCallback fills each); the "you are looking" group stays hidden, as nothing gives
 * it tags. A tap reports the tag under the view's event category (the category list) or open type
 * (a sale page).
 */
class AwooTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val root: View = LayoutInflater.from(context).inflate(R.layout.awoo_tag_view, this, true)
    var eventCategory: String? = null
    var eventPage: String? = null
    var openType: String? = null
    var openId: String? = null
    private val lookingGroup by lazy(AwooLookingGroupLookup(this))
    private val scrollView by lazy(AwooScrollViewLookup(this))
    private val tagList by lazy { AwooTagChipGroupProvider(2, this).invoke() as ChipGroup }
    private val multiLineTagList by lazy { AwooTagChipGroupProvider(1, this).invoke() as ChipGroup }

    fun setTags(tags: List<Android_nununiDataQuery.Tag>, isMultiLine: Boolean) = setupTags(tags, isMultiLine)

    /** Shows the tags wrapped (isMultiLine) or in the scrolling row; no tags hide both. */
    fun setupTags(tags: List<Android_nununiDataQuery.Tag>?, isMultiLine: Boolean) {
        lookingGroup?.visibility = View.GONE
        val shown = tags.orEmpty()
        for (list in listOf(tagList, multiLineTagList)) {
            val chips = TagChips(list, if (isMultiLine == (list === multiLineTagList)) shown else emptyList())
            chips.onRemoved(0, list.childCount)
            chips.onInserted(0, chips.tags.size)
        }
        scrollView?.visibility = if (!isMultiLine && shown.isNotEmpty()) View.VISIBLE else View.GONE
        multiLineTagList.visibility = if (isMultiLine && shown.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** The chips of one list: each its tag's text; a tap is reported. */
    private inner class TagChips(chipGroup: ChipGroup, val tags: List<Android_nununiDataQuery.Tag>) : ChipUpdateCallback(chipGroup) {
        override fun bindChip(chip: View, position: Int) {
            val tag = tags[position]
            (chip as TextView).text = tag.text
            chip.setOnClickListener { Analytics.getInstance().sendGaEvent(eventCategory ?: openType, "awoo_tag", tag.text) }
        }
    }
}
