/*
 * Backs a ViewPager2 with one TabPageFragment per entry in tabs, and reads each position's tab
 * type and color from the same list.
 */
package app.announcement.pxpay.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.announcement.model.shop.tab.TabItem
import app.announcement.pxpay.TabTypeResolver

/** The PX home's pages, one per tab in [tabs]. */
class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The pager reads its count and pages from this list, so a change needs an adapter
     * notification.
     */
    val tabs: MutableList<TabItem> = mutableListOf()

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = TabPageFragment.newInstance(tabs[position])

    fun typeAt(position: Int): TabTypeResolver.Type = TabTypeResolver.Type.fromValue(tabs[position].typeValue)

    fun colorAt(position: Int): Int = tabs[position].color
}
