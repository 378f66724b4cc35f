/*
 * Hosts a bottom sheet in a CoordinatorLayout. init inflates the layout, attaches
 * BottomSheetBehavior to the contentContainer frame and registers BottomSheetDialogCallback with
 * this view. Callers fill the sheet with setContentView, open it with showSheet, close it with
 * toggleSheet and size it with setHeight and setPeekHeight. An optional scrim view closes the
 * sheet when clicked. runTransition animates content swaps and blocks touch input while the
 * transition plays.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.os.Parcelable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.announcement.base.res.BaseLayouts
import app.resources.drawable.ResId
import app.ui.helper.UiHelper
import app.ui.widget.BottomSheetDialogCallback
import app.ui.transition.TransitionRunner
import app.toolkit.android.view.ViewExtensions
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), TransitionRunner {
    private val bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Looked up lazily, so the view is first found in init after inflation has added it.
     */
    private val containerLazy = ViewExtensions.bindView(this, ResId.contentContainer)
    private val container: FrameLayout
        get() {
            return containerLazy.value as FrameLayout
        }

    internal var scrimView: ScrimView? = null
    internal var onHiddenListener: (() -> Unit)? = null
    private var onExpandedListener: (() -> Unit)? = null

    init {
        View.inflate(context, BaseLayouts.bottom_sheet_dialog, this)
        bottomSheetBehavior = BottomSheetBehavior.from(container)
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetDialogCallback(this))
    }

    /**
     * Set and cleared by the transition listener below and read by both touch overrides.
     */
    private var isTransitioning = false
    /**
     * Starts a 100 ms AutoTransition on to, or on this view when to is null, applies layoutChange
     * so the change is animated, then ends any transitions on from, or on the container when from
     * is null.
     */
    override fun runTransition(
        layoutChange: () -> Unit,
        from: ViewGroup?,
        to: ViewGroup?
    ) {
        val transition = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    isTransitioning = true
                }

                override fun onTransitionEnd(transition: Transition) {
                    isTransitioning = false
                }

                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
            })
            duration = 100L
        }
        TransitionManager.beginDelayedTransition(to ?: this@NyBottomSheetDialog, transition)
        layoutChange()
        TransitionManager.endTransitions(from ?: container)
    }

    /**
     * Never expands the sheet. It hides the sheet when hideable and collapses it otherwise;
     * isSheetShown reports both states as not shown.
     */
    fun toggleSheet() {
        if (bottomSheetBehavior.isHideable) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun isSheetShown(): Boolean {
        // True for expanded and also for in-between states such as dragging or settling.
        return bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN && bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED
    }

    fun showSheet() {
        // The listener runs before the view is made visible and the sheet is asked to expand.
        onExpandedListener?.invoke()
        visibility = VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // After state restore the sheet is always closed, whatever state was saved.
        toggleSheet()
    }

    /**
     * 當在 transition 時暫時不允許 touch
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTransitioning) return true
        return super.onTouchEvent(event)
    }

    /**
     * Intercepting every event during a transition keeps child views from receiving touches, while
     * onTouchEvent consumes them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isTransitioning) return true
        return super.onInterceptTouchEvent(ev)
    }

    fun setContainerBackground(@DrawableRes bg: Int) {
        container.background = ContextCompat.getDrawable(context, bg)
    }

    fun setContentView(view: View) {
        container.removeAllViews()
        container.addView(view)
    }

    fun setHeight(heightDp: Int) {
        // Needs existing layout params, so call it only after the view is in a layout. Reassigning
        // the params makes the new height take effect.
        layoutParams =
            layoutParams.apply {
                height = UiHelper.dpToPx(heightDp.toFloat(), context.resources.displayMetrics)
            }
    }

    fun setHideable(hideable: Boolean) {
        bottomSheetBehavior.isHideable = hideable
    }

    fun setOnExpandedListener(onExpanded: () -> Unit) {
        onExpandedListener = onExpanded
    }

    fun setOnHiddenListener(onHidden: () -> Unit) {
        onHiddenListener = onHidden
    }

    fun setPeekHeight(heightDp: Int) {
        // Converts dp to pixels and lets the behavior animate to the new peek height.
        bottomSheetBehavior.setPeekHeight(UiHelper.dpToPx(heightDp.toFloat(), context.resources.displayMetrics), true)
    }

    fun setScrimView(scrimView: ScrimView) {
        this.scrimView = scrimView
        // A click on the scrim closes the sheet through toggleSheet.
        scrimView.setOnClickListener { toggleSheet() }
    }
}
