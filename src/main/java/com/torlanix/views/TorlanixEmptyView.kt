package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * The view a list shows in its place when it has nothing to show; its children (in the layout)
 * say why.
 */
class TorlanixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    // category list (TelreMexFragment): the picture, and the view placed at the top
    /** Shows the picture in the view's first ImageView. */
    fun setEmptyImage(drawableRes: Int) {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<android.widget.ImageView>().firstOrNull()?.setImageResource(drawableRes)
    }

    /** Puts the content at the top, topDp below it. */
    fun setMarginTopWithGravityTop(topDp: Int) {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        setPadding(paddingLeft, (topDp * resources.displayMetrics.density).toInt(), paddingRight, paddingBottom)
    }

    /** Stacks the children vertically. */
    fun setupView() {
        orientation = VERTICAL
    }
}
