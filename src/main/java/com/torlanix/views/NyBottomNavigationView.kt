package com.torlanix.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.announcement.AppIds
import app.announcement.BottomNavigationHelper
import app.announcement.bottomnav.BottomNavItem
import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import i.a.f.helper.ShoppingCartCounter
import modules.ModuleRegistry
import unnamed.BottomNavigationViewProvider

/**
 * The app's bottom bar (menu bottom_navigation), its items named by BottomNavItem. A tap opens the
 * tab's root in the activity's content_frame (the cart: the cart module's screen); the cart item
 * shows the cart count as a badge.
 */
class NyBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    // Material's badge needs a Material theme: the bar applies the AppCompat bridge to its own context.
    BottomNavigationView(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_Bridge), attrs) {

    // The item views, looked up once (BottomNavigationViewProvider's selectors).
    val homeItemView: View? by lazy(BottomNavigationViewProvider(0, this) as () -> View?)
    val memberZoneItemView: View? by lazy(BottomNavigationViewProvider(1, this) as () -> View?)
    val searchItemView: View? by lazy(BottomNavigationViewProvider(2, this) as () -> View?)
    val shoppingCartItemView: View? by lazy(BottomNavigationViewProvider(3, this) as () -> View?)
    val traceItemView: View? by lazy(BottomNavigationViewProvider(4, this) as () -> View?)

    private val cartCountObserver = Observer<Int> { count ->
        if (count != null && count > 0) {
            getOrCreateBadge(AppIds.navigation_shoppingcart).number = count
        } else {
            removeBadge(AppIds.navigation_shoppingcart)
        }
    }

    init {
        setOnNavigationItemSelectedListener { item -> openTab(item.itemId) }
    }

    fun setSelectedItem(item: BottomNavItem) {
        menu.findItem(item.itemId)?.isChecked = true
    }

    /** Opens the tab's root; the cart opens its own screen and stays unchecked. */
    private fun openTab(itemId: Int): Boolean {
        val activity = context.findActivity() ?: return false
        val root: Fragment = when (itemId) {
            AppIds.navigation_search -> SearchPageFragment()
            AppIds.navigation_trace -> TraceListTabFragment()
            AppIds.navigation_memberzone -> MemberZoneFragmentV2()
            AppIds.navigation_shoppingcart -> {
                activity.startActivity(Intent().setClassName(activity, ModuleRegistry.appModule.getActivityClassName()))
                return false
            }
            else -> ShopMainFragmentV2()
        }
        activity.supportFragmentManager.beginTransaction().replace(AppIds.content_frame, root).commitNowAllowingStateLoss()
        BottomNavigationHelper.syncBottomNavigation(activity)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ShoppingCartCounter.cartItemCount.observeForever(cartCountObserver)
    }

    override fun onDetachedFromWindow() {
        ShoppingCartCounter.cartItemCount.removeObserver(cartCountObserver)
        super.onDetachedFromWindow()
    }

    private tailrec fun Context.findActivity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is android.content.ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
