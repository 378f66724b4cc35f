package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * The product page's two screens, one over the other: the first screen (first child) and the
 * second (slideView, the second child), which waits below and slides up over the first. A drag up
 * from the bottom edge brings the second screen in, a drag down from its top takes it out; where it
 * settles selects its screen (0 or 1) and tells the listener.
 */
class ViewDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnScreenSelectedListener {
        fun onScreenSelected(index: Int)
    }

    var currentPageIndex = 0
        private set

    private var onScreenSelectedListener: OnScreenSelectedListener? = null

    @JvmField
    val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === slideView && currentPageIndex == 1 && !child.canScrollUp()

        override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
            if (currentPageIndex == 0) slideView?.let { dragHelper.captureChildView(it, pointerId) }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = top.coerceIn(0, height)

        // only the second screen moves: the first has no range, so a drag on it is left to the edge drag
        override fun getViewVerticalDragRange(child: View): Int = if (child === slideView) height else 0

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val toSecond = yvel < 0 || (yvel == 0f && releasedChild.top < height / 2)
            dragHelper.settleCapturedViewAt(0, if (toSecond) 0 else height)
            ViewCompat.postInvalidateOnAnimation(this@ViewDragLayout)
            selectScreen(if (toSecond) 1 else 0)
        }
    }).apply { setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM) }

    /** The second screen, the one that slides. */
    @JvmField
    var slideView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        slideView = getChildAt(1)
    }

    fun setOnScreenSelectedListener(listener: OnScreenSelectedListener?) {
        onScreenSelectedListener = listener
    }

    /** Makes the screen the current one; the listener hears of a change. */
    fun selectScreen(index: Int) {
        if (index == currentPageIndex) return
        currentPageIndex = index
        onScreenSelectedListener?.onScreenSelected(index)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val dragTop = slideView?.top ?: 0
        super.onLayout(changed, left, top, right, bottom)
        val slide = slideView ?: return
        if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            slide.offsetTopAndBottom((if (currentPageIndex == 1) 0 else height) - slide.top)
        } else {
            slide.offsetTopAndBottom(dragTop - slide.top)
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    /** Whether the view, or a view in it, can still scroll up (a drag down then scrolls it). */
    private fun View.canScrollUp(): Boolean =
        canScrollVertically(-1) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).canScrollUp() })
}
