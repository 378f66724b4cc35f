/*
 * Keeps a LinearLayout of text tabs inside a horizontal scroll view and a private listener on the
 * current pager. Selection changes from the pager update each tab's selected state, then every
 * pager callback goes on to the optional listener from setOnPageChangeListener. Descriptions must
 * be in tabContentDescriptions before setViewPager, since tabs read them only when built.
 */
package com.torlanix.base.views.toolbartab

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torlanix.R

/**
 * The tab strip over a pager: one tab per page, titled by the adapter's page title; a tap selects
 * the page. setViewPager builds the tabs from the pager's adapter as it is then. The tabs are
 * padded apart and the selected one is marked (sliding_tab_background, sliding_tab_text).
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    val tabStrip = LinearLayout(context)

    /** Content descriptions of the tabs by position. */
    val tabContentDescriptions = SparseArray<String>()

    /**
     * Receives each pager callback after the tabs update; a new call replaces the old listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var viewPager: ViewPager? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(tabStrip)
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListener = listener
    }

    fun setViewPager(pager: ViewPager) {
        // Detaches from the previous pager so it no longer moves these tabs.
        viewPager?.removeOnPageChangeListener(selectionListener)
        viewPager = pager
        pager.addOnPageChangeListener(selectionListener)
        // Cleared even when the new pager has no adapter, leaving no tabs.
        tabStrip.removeAllViews()
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            tabStrip.addView(TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                val dp = resources.displayMetrics.density
                setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
                setTextColor(ContextCompat.getColorStateList(context, R.color.sliding_tab_text))
                setBackgroundResource(R.drawable.sliding_tab_background)
                contentDescription = tabContentDescriptions[i]
                // Marked from the pager's item at build time, e.g. currentItem 2 marks the third
                // tab.
                isSelected = i == pager.currentItem
                setOnClickListener { pager.currentItem = i }
            })
        }
    }

    /**
     * Initialized during construction, before any setViewPager call can use it.
     */
    private val selectionListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Child index equals page index because tabs were added in adapter order.
            for (i in 0 until tabStrip.childCount) tabStrip.getChildAt(i).isSelected = i == position
            pageChangeListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }
    }
}
