package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bff.model.promotion.ProductCard

/** The promotions of a category, one line each; bind replaces what it showed. */
class SalePagePromoteBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var categoryId: Int = 0
        private set

    init {
        orientation = VERTICAL
    }

    fun bind(promotions: List<ProductCard>, categoryId: Int) {
        this.categoryId = categoryId
        removeAllViews()
        for (promotion in promotions) {
            addView(TextView(context).apply {
                text = promotion.title
                setPadding(16, 8, 16, 8)
            })
        }
    }
}

/**
 * The list of a sale-page list in one of its three layouts: the span is the columns a row, a
 * header picture (when the list has one) spans the whole row.
 */
class TripleLayoutRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var headerPicture = false

    /** The tab bar above the list (the search results). */
    private var tabBarView: android.view.View? = null

    fun setTabBar(view: android.view.View) {
        tabBarView = view
    }

    val hasHeaderPicture: Boolean
        get() = headerPicture

    fun setHasHeaderPicture(hasHeaderPicture: Boolean) {
        headerPicture = hasHeaderPicture
        updateSpanLookup()
    }

    fun setViewSpan(span: Int) {
        (layoutManager as? GridLayoutManager)?.spanCount = span
        updateSpanLookup()
    }

    private fun updateSpanLookup() {
        val manager = layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (headerPicture && position == 0) manager.spanCount else 1
        }
    }
}
