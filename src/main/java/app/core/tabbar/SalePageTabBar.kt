package app.core.tabbar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.base.ui.theme.MainTabs

/** What outlives a list's view: whether the promotion banner was shown once. */
class ViewState {
    var bannerShown: Boolean = false
}

/**
 * The list's tab bar and promotion banner: the action bar toggle shows or hides the banner (and
 * the tab container under it); the bottom divider follows the toggle.
 */
class SalePageTabBarController {
    var hasFreeShipping: Boolean = false
    var hasGiveGift: Boolean = false
    var promoteBanner: View? = null
    var tabContainer: View? = null
    var actionBarView: View? = null
    var bottomDivider: View? = null
    var toggleButton: View? = null
    var toggleIcon: ImageView? = null
    var toggleText: TextView? = null
    var layoutListener: View.OnLayoutChangeListener? = null

    /** Inflates the action bar's view and finds its toggle; a tap on the toggle shows or hides the banner. */
    fun createActionBarView(layoutRes: Int, toggleButtonId: Int): View? {
        val view = LayoutInflater.from(MainTabs.getAppContext()).inflate(layoutRes, null, false)
        actionBarView = view
        toggleButton = view.findViewById<View>(toggleButtonId)?.apply {
            setOnClickListener { toggleBanner() }
        }
        toggleText = toggleButton as? TextView
        return view
    }

    fun toggleBanner() {
        val banner = promoteBanner ?: return
        val show = banner.visibility != View.VISIBLE
        banner.visibility = if (show) View.VISIBLE else View.GONE
        tabContainer?.visibility = banner.visibility
        setDividerVisibility(banner.visibility)
        updateLayout()
    }

    fun setDividerVisibility(visibility: Int) {
        bottomDivider?.visibility = visibility
    }

    /** Lays the tab container out again after the banner changed. */
    fun updateLayout() {
        tabContainer?.requestLayout()
    }
}

/** Once the banner is laid out, hides it again (a recreated view starts with the banner folded). */
class BannerLayoutListener(private val controller: SalePageTabBarController) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        v.visibility = View.GONE
        controller.tabContainer?.visibility = View.VISIBLE
        controller.updateLayout()
    }
}

/** Touches on the tab container pass through; it only makes sure the container is shown. */
class TabTouchListener(private val controller: SalePageTabBarController) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) controller.tabContainer?.visibility = View.VISIBLE
        return false
    }
}
