/*
 * Titles each tab with the title of the tabItems entry at the same position.
 */
package app.main.trace.pager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.trace.pager.TraceListTabFragment

/** Each wish-list tab shows the title of its page. */
class TabConfigurationStrategy(
    private val fragment: TraceListTabFragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position must lie within tabItems, or this throws.
        tab.text = fragment.tabItems[position].title
    }
}
