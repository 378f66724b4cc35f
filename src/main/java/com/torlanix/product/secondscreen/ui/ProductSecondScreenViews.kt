package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.torlanix.R

/** The space as high as the action bar above the detail screen. */
class ProductSecondScreenGapView(context: Context, attrs: AttributeSet?) : View(context, attrs)

/** The detail screen's sticky tabs: three texts side by side, one selected. */
class ProductTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface OnTabClickListener {
        fun onTabSelected(index: Int)
    }

    @JvmField
    val tabTexts: List<TextView> = List(3) { index ->
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColorStateList(context, R.color.sliding_tab_text)) // the selected tab marked, as the shop home's tabs
            setBackgroundResource(R.drawable.sliding_tab_background)
            setOnClickListener {
                clearSelection()
                selectTab(index)
                listener?.onTabSelected(index)
            }
            this@ProductTabLayout.addView(this, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
    private var listener: OnTabClickListener? = null

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        this.listener = listener
    }

    fun clearSelection() = tabTexts.forEach { it.isSelected = false }

    fun selectTab(index: Int) {
        tabTexts[index].isSelected = true
    }
}

/** A review's stars, drawn as text: as many filled stars as the level, of five. */
class ProductReviewStarLevelView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var level: Int = 0
        set(value) {
            field = value
            text = "\u2605".repeat(value.coerceIn(0, 5)) + "\u2606".repeat(5 - value.coerceIn(0, 5))
        }
}
