/*
 * Wraps a given child view in a swipe layout inflated from a shared component, with a label beside
 * it whose text is set from swipeInfo at construction.
 */
package com.torlanix.trace.backinstock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.torlanix.base.mvvm.customview.LifecycleLinearLayout

import app.common.ext.bindView
import app.main.R

class BaseSwipeItemView @JvmOverloads constructor(
    private val swipeInfo: String,
    private val childView: View,
    val mContext: Context,
    val attr: AttributeSet? = null,
) : LifecycleLinearLayout(mContext, attr) {

    /**
     * Attached to this view, so the bound views below resolve from it.
     */
    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.product_card_swipe_component_view, this, true)

    val swipeView: LinearLayout by rootView.bindView(R.id.swipe_layout)
    private val swipeActionInfo: TextView by rootView.bindView(R.id.swipe_action_info)

    init {
        swipeActionInfo.text = swipeInfo
        // childView must not already have a parent, or addView throws.
        swipeView.addView(childView)
    }
}
