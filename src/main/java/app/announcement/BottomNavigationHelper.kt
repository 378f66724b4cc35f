/*
 * Decides whether the activity's bottom navigation bar is shown and which tab it marks as
 * selected. updateBottomNavVisibility hides the bar when asked to, or when the activity class,
 * current screen or top fragment matches one of a fixed set of cases, and otherwise shows it.
 * syncBottomNavigation records the tab that matches the top fragment, then selects whatever tab is
 * stored. The selected tab lives in a private shared-preferences file, written by saveSelectedItem
 * and read by getSelectedNavItem, so the selection outlives the activity. Each call looks the bar
 * up by view id, so a layout without it makes these calls do nothing.
 */
package app.announcement

import android.app.Activity
import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.announcement.bottomnav.BottomNavItem
import modules.ModuleRegistry
import app.ui.helper.activity.currentScreen
import app.ui.helper.activity.topFragment
import com.torlanix.installment.BankListFragment
import com.torlanix.memberzone.MemberzoneSettingFragment
import com.torlanix.memberzone.MemberzoneStoreMemberBindingFragment
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import com.torlanix.memberzone.v2.level.MemberLevelDescriptionFragment
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.PxWebViewActivityPageFragment
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment

/*
* Common function for Bottom Navigation View
* */
object BottomNavigationHelper {
    /** Lets callers write BottomNavigationHelper.instance.x() as well as BottomNavigationHelper.x(). */
    val instance: BottomNavigationHelper get() = this

    /**
     * When hide is true no other check runs. Otherwise the first matching branch wins and every
     * branch but the last hides the bar. A null activity always leaves the bar unchanged, because
     * hideBottomNavigation ignores null and the showing branch needs a non-null activity.
     */
    fun updateBottomNavVisibility(activity: Activity?, hide: Boolean) {
        if (hide) {
            hideBottomNavigation(activity)
        } else {
            when {
                // Activity checks compare the fully qualified class name from componentName with
                // names supplied by the module registry.
                activity?.componentName?.className == ModuleRegistry.getLModule().navHiddenActivityName() -> {
                    hideBottomNavigation(activity)
                }
                activity?.componentName?.className == ModuleRegistry.getLModule().navHiddenOtherActivityName() -> {
                    hideBottomNavigation(activity)
                }
                activity?.componentName?.className == SelectRetailStoreActivity::class.java.name -> {
                    hideBottomNavigation(activity)
                }
                // Screen checks compare currentScreen() with registry values; the fragment checks
                // after them test the top fragment's type, and `is` also matches subclasses.
                activity?.currentScreen() == ModuleRegistry.getLModule().navHiddenScreen() -> {
                    hideBottomNavigation(activity)
                }
                activity?.currentScreen() == ModuleRegistry.getLModule().navHiddenOtherScreen() -> {
                    hideBottomNavigation(activity)
                }
                activity?.currentScreen() == ModuleRegistry.moduleProvider.providerNavHiddenScreen() -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is MemberLevelDescriptionFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is MemberRightFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is PrivacyFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is BankListFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is LocationRefereeListFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is RefereeEmployeeListFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is MemberzoneSettingFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is MemberzoneStoreMemberBindingFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is PxWebViewWithControlsFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is PxWebViewActivityPageFragment -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is RetailStorePickupMap -> {
                    hideBottomNavigation(activity)
                }
                activity?.topFragment() is PayPromotionWebViewFragment -> {
                    hideBottomNavigation(activity)
                }
                // Reached only when no hiding case matched; setting isVisible to true undoes an
                // earlier isGone, so a bar hidden on one screen comes back on the next.
                activity != null -> {
                    activity.findViewById<NyBottomNavigationView?>(R.id.bottom_navigation_view)?.isVisible = true
                }
            }
        }
    }

    /**
     * The stored tab changes only when the top fragment is one of the four tab roots; for any
     * other fragment the saved tab is kept. For example, a page opened on top of
     * SearchPageFragment leaves navigation_search stored, so SEARCH stays selected.
     */
    fun syncBottomNavigation(activity: Activity?) {
        activity?.let {
            val topFragment = it.topFragment()
            when (topFragment) {
                is SearchPageFragment -> {
                    saveSelectedItem(it, R.id.navigation_search)
                }
                is ShopMainFragmentV2 -> {
                    saveSelectedItem(it, R.id.navigation_home)
                }
                is MemberZoneFragmentV2 -> {
                    saveSelectedItem(it, R.id.navigation_memberzone)
                }
                is TraceListTabFragment -> {
                    saveSelectedItem(it, R.id.navigation_trace)
                }
            }
            // The selection is read back from preferences, so it is either the id just saved or
            // the one kept from an earlier call.
            val selectedItemId = getSelectedNavItem(it)
            it.findViewById<NyBottomNavigationView?>(R.id.bottom_navigation_view)?.setSelectedItem(selectedItemId)
        }
    }

    /**
     * A missing key defaults to navigation_home, and any id not listed here also maps to HOME.
     */
    fun getSelectedNavItem(context: Context): BottomNavItem {
        val navId = context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                .getInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", R.id.navigation_home)
        return when (navId) {
            R.id.navigation_home -> {
                BottomNavItem.HOME
            }
            R.id.navigation_trace -> {
                BottomNavItem.TRACE
            }
            R.id.navigation_memberzone -> {
                BottomNavItem.MEMBER_ZONE
            }
            R.id.navigation_search -> {
                BottomNavItem.SEARCH
            }
            R.id.navigation_shoppingcart -> {
                BottomNavItem.SHOPPING_CART
            }
            else -> {
                BottomNavItem.HOME
            }
        }
    }

    /**
     * isGone sets the visibility to GONE, so the bar also gives up its layout space.
     */
    fun hideBottomNavigation(activity: Activity?) {
        val bottomNavigationView = activity?.findViewById<NyBottomNavigationView?>(R.id.bottom_navigation_view)
        bottomNavigationView?.isGone = true
    }

    /**
     * The file name and key must match those read in getSelectedNavItem; commit() writes
     * synchronously on the calling thread.
     */
    fun saveSelectedItem(context: Context, itemId: Int) {
        context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                .edit()
                .putInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", itemId).commit()
    }
}
