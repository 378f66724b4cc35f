/*
 * Places the reminder above the bottom navigation bar in a ConstraintLayout container and ties it
 * to the activity-scoped TelriNexViewModel. Each LiveData of the model goes to an observer class
 * that updates the views. isReady stays false until the popup host's progress event fires. onTurn
 * then sets it, applies the order action posted last and refreshes the model's view data.
 * applyAction chooses between the expanded panel and the collapsed bar based on which one is
 * visible now. isAnimating stops a second transition from starting while one is running.
 */
package com.torlanix.px.telrinex

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.announcement.MainPopupHost
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.telrinex.CollapseAnimatorListener
import app.telrinex.DeliveryTimeObserver
import app.telrinex.ExpandAnimationRunnable
import app.telrinex.ExpandViewOffsetRunnable
import app.telrinex.LatestStatusObserver
import app.telrinex.ProgressListObserver
import app.telrinex.ShowCollapseViewAction
import app.telrinex.ShowExpandViewAction
import app.telrinex.TelriNexAction
import app.telrinex.TelriNexProcessObserver
import app.telrinex.TelriNexStateObserver
import unnamed.ActionClickListener
import unnamed.TelriNexReminderClickListener

/**
 * The TelriNex order-progress reminder at the foot of the main screen, for a member with an active
 * retail-store order: the expanded panel (delivery time, progress, steps, order list, customer
 * service, confirm) or the collapsed bar. It waits for its turn in the screen's popup queue
 * (MainPopupHost.getProgressEvent) before it shows.
 */
class TelriNexReminderController(@JvmField val activity: FragmentActivity, container: ViewGroup) {
    /**
     * Inflated detached; init adds it to the container.
     */
    @JvmField val binding = TelriNexReminderBinding.inflate(activity.layoutInflater, container)
    /**
     * Set by animateCollapse and animateExpend, and checked by both before they start.
     */
    @JvmField var isAnimating = false
    /** Set once the queue gives the reminder its turn. */
    @JvmField var isReady = false
    /** Lets the queue go on to its next popup. */
    @JvmField val showAnnouncementCallback: () -> Unit = { (activity as? MainPopupHost)?.showNextPopup() }
    /**
     * Scoped to the activity, so every user of TelriNexViewModel in the activity shares this
     * instance.
     */
    private val viewModel = ViewModelProvider(activity).get(TelriNexViewModel::class.java)

    fun viewModel(): TelriNexViewModel = viewModel

    init {
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The container must be a ConstraintLayout that holds a view with this id, or the
        // constraint has nothing to attach to.
        params.bottomToTop = com.torlanix.R.id.bottom_navigation_view // above the bottom bar
        container.addView(binding.root, params)
        // Must be set before load runs. With prefs null, the view model always falls back to
        // Expand and keeps no choices.
        viewModel.prefs = activity.getSharedPreferences("com.torlanix.telrinex", Context.MODE_PRIVATE)
        // One instance serves as the process observer and also handles the close, status and
        // customer-service clicks.
        val processObserver = TelriNexProcessObserver(this)
        viewModel.deliveryTime.observe(activity, DeliveryTimeObserver(this))
        viewModel.progressList.observe(activity, ProgressListObserver(this))
        viewModel.process.observe(activity, processObserver)
        viewModel.state.observe(activity, TelriNexStateObserver(this))
        viewModel.latestStatus.observe(activity, LatestStatusObserver(this))
        (activity as? MainPopupHost)?.getProgressEvent()?.observe(activity) { onTurn() }

        binding.collapseView.setOnClickListener(TelriNexReminderClickListener(1, this))
        binding.collapseStatus.setOnClickListener(ActionClickListener(1, processObserver))
        binding.collapseBtn.setOnClickListener(TelriNexReminderClickListener(0, this))
        binding.orderListBtn.setOnClickListener(TelriNexReminderClickListener(2, this))
        binding.confirmBtn.setOnClickListener(TelriNexReminderClickListener(3, this))
        binding.closeBtn.setOnClickListener(ActionClickListener(0, processObserver))
        binding.customerServiceBtn.setOnClickListener(ActionClickListener(2, processObserver))
    }

    /** Loads the member's active orders; a guest has none. */
    fun load() {
        // Guests load nothing, so none of the observers ever gets an order.
        if (AppConfig.AppSession.isLoggedIn()) viewModel.load(AppConfig.getShopId())
    }

    private fun onTurn() {
        isReady = true
        // Before any load has posted, orderState is empty and no view is shown; refresh then
        // returns early as well.
        viewModel.orderState.value?.value?.let { applyAction(this, it.action) }
        viewModel.refresh()
    }

    /** The panel slides up from the foot of the screen. */
    fun showExpandView() {
        binding.collapseView.isVisible = false
        binding.expandView.isVisible = true
        // Runs synchronously before the slide to translationY 0 starts.
        ExpandViewOffsetRunnable(this).run()
        // Clearing the listener matters because a ViewPropertyAnimator keeps the listener set by
        // an earlier fade.
        binding.expandView.animate().translationY(0f).setListener(null).setDuration(150).start()
    }

    fun showCollapseView() {
        binding.expandView.isVisible = false
        // The fades in animateExpend and animateCollapse leave the bar at alpha 0, so it is
        // restored before showing.
        binding.collapseView.alpha = 1f
        binding.collapseView.isVisible = true
    }

    /** Hides the reminder and lets the queue go on. */
    fun dismiss() {
        // The reminder is hidden first, then the popup host is told to show its next popup.
        hideReminder(this)
        showAnnouncementCallback()
    }

    companion object {
        /** Shows what the action asks for, from the view shown now. */
        @JvmStatic
        fun applyAction(controller: TelriNexReminderController, action: TelriNexAction) {
            val binding = controller.binding
            // Expand does nothing if the panel is up, fades the bar first if the bar is up, and
            // otherwise shows the panel directly. Collapse follows the same pattern the other way
            // round.
            when (action) {
                TelriNexAction.Dismiss -> controller.dismiss()
                TelriNexAction.Expand -> when {
                    binding.expandView.isVisible -> Unit
                    binding.collapseView.isVisible -> animateExpend(controller)
                    else -> controller.showExpandView()
                }
                TelriNexAction.Collapse -> when {
                    binding.collapseView.isVisible -> Unit
                    binding.expandView.isVisible -> onCollapsed(controller)
                    else -> controller.showCollapseView()
                }
            }
        }

        /** Slides the panel away, or fades the bar when its close button asked, then runs onEnd. */
        @JvmStatic
        fun animateCollapse(controller: TelriNexReminderController, isSetCloseBtn: Boolean = false, onEnd: () -> Unit) {
            // While a transition runs, the call returns without starting anything and without
            // running onEnd.
            if (controller.isAnimating) return
            controller.isAnimating = true
            if (isSetCloseBtn) {
                // Fades the bar to alpha 0 over 150 ms; the listener gets onEnd.
                controller.binding.collapseView.animate().alpha(0f).setDuration(150)
                    .setListener(CollapseAnimatorListener(controller, onEnd)).start()
            } else {
                // Any other caller goes through the panel's own collapse runnable.
                ExpandAnimationRunnable(controller, onEnd).run()
            }
        }

        /** Fades the bar, then shows the panel. */
        @JvmStatic
        fun animateExpend(controller: TelriNexReminderController) {
            // Same guard as animateCollapse, so a second tap during a fade is ignored.
            if (controller.isAnimating) return
            controller.isAnimating = true
            controller.binding.collapseView.animate().alpha(0f).setDuration(150)
                .setListener(CollapseAnimatorListener(controller, ShowExpandViewAction(controller))).start()
        }

        /**
         * Uses the panel path (isSetCloseBtn false) and shows the bar when that path ends.
         */
        @JvmStatic
        fun onCollapsed(controller: TelriNexReminderController) =
            animateCollapse(controller, onEnd = ShowCollapseViewAction(controller))

        @JvmStatic
        fun refreshViews(controller: TelriNexReminderController) = controller.viewModel.refresh()

        @JvmStatic
        fun updateState(controller: TelriNexReminderController, action: TelriNexAction) =
            controller.viewModel.updateState(action)

        @JvmStatic
        fun hideReminder(controller: TelriNexReminderController) {
            // Hides both views at once, with no animation, and leaves isAnimating as it is.
            controller.binding.expandView.isVisible = false
            controller.binding.collapseView.isVisible = false
        }

        /**
         * Category comes from a string resource, the action is always "click", and the label comes
         * from the caller.
         */
        @JvmStatic
        fun logClickEvent(controller: TelriNexReminderController, label: String) =
            Analytics.getInstance().sendGaEvent(controller.activity.getString(app.R.string.fa_retail_store_delivery_trades_order), "click", label)

        /**
         * Returns exactly what logClickEvent returns.
         */
        @JvmStatic
        fun trackClick(controller: TelriNexReminderController, label: String) = logClickEvent(controller, label)
    }
}
