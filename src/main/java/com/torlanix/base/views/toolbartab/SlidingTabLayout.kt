package com.torlanix.base.views.toolbartab

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The tab strip over a pager: one tab per page, titled by the adapter's page title; a tap selects
 * the page. setViewPager builds the tabs from the pager's adapter as it is then.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    val tabStrip = LinearLayout(context)

    /** Content descriptions of the tabs by position. */
    val tabContentDescriptions = SparseArray<String>()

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
        viewPager?.removeOnPageChangeListener(selectionListener)
        viewPager = pager
        pager.addOnPageChangeListener(selectionListener)
        tabStrip.removeAllViews()
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            tabStrip.addView(TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                contentDescription = tabContentDescriptions[i]
                isSelected = i == pager.currentItem
                setOnClickListener { pager.currentItem = i }
            })
        }
    }

    private val selectionListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            for (i in 0 until tabStrip.childCount) tabStrip.getChildAt(i).isSelected = i == position
            pageChangeListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }
    }
}
