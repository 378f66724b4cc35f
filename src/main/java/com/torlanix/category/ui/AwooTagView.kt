package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.announcement.analytics.Analytics
import com.torlanix.graphql.api.Android_nununiDataQuery

/** The awoo tag chips of a page; a tap reports the tag under the view's event category and page. */
class AwooTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var eventCategory: String? = null
    var eventPage: String? = null

    fun setTags(tags: List<Android_nununiDataQuery.Tag>, clearFirst: Boolean) {
        if (clearFirst) removeAllViews()
        for (tag in tags) {
            addView(TextView(context).apply {
                text = tag.text
                setPadding(16, 8, 16, 8)
                setOnClickListener { Analytics.getInstance().sendGaEvent(eventCategory, "awoo_tag", tag.text) }
            })
        }
    }
}
