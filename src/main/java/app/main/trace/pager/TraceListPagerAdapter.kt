package app.main.trace.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.trace.pager.TraceListTabFragment

/** The wish list's pages, one per tab, in the order the tab fragment lists them. */
class TraceListPagerAdapter(
    activity: FragmentActivity,
    private val items: List<TraceListTabFragment.FragmentWrapper>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].fragment
}
