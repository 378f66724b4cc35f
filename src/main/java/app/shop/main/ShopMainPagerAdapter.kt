package app.shop.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.reactivex.subjects.Subject
import com.torlanix.R

/**
 * The shop home's pages: pageKeys[i] is the tab key (AppConfig.getShopMainTabs) of fragments[i].
 * The tab title is the key's string (shop_main_tab_<key>), else the key. The pages are told when
 * they become visible through setUserVisibleHint, where the category list loads as a tab.
 */
class ShopMainPagerAdapter(fragmentManager: FragmentManager, private val context: Context?) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    val pageKeys = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()

    /** Where the pages report their snack bars. */
    var snackbarObservable: Subject<SnackBarWrapper>? = null

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /** Rebuilt pages replace the old ones. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence {
        val key = pageKeys[position]
        val id = TITLES[key] ?: return key
        return context?.getString(id) ?: key
    }

    companion object {
        private val TITLES = mapOf(
            "Home" to R.string.shop_main_tab_home,
            "TelreMex" to R.string.shop_main_tab_telremex,
            "Location" to R.string.shop_main_tab_location,
            "FacebookPage" to R.string.shop_main_tab_fb_page,
            "CmsCustomPage1" to R.string.shop_main_tab_custom_page,
            "CmsCustomPage2" to R.string.shop_main_tab_custom_page,
            "InfoModule" to R.string.shop_main_tab_infomodule,
            "PromotionList" to R.string.shop_main_tab_promotion
        )
    }
}
