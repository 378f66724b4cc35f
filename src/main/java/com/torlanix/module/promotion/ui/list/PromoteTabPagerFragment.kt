/*
 * Hosts a tab strip over a swipeable pager whose pages are fragments created by class name.
 * onCreateView builds the views and the adapter, so addTab works only after it has run. Each
 * addTab appends a title and a class name at the same index and refreshes the pager. Page changes
 * reach the overridable onPageSelected.
 */
package com.torlanix.module.promotion.ui.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torlanix.R

/**
 * A pager of tabs, each a fragment named by its class; the tabs are added by the subclass
 * ([addTab]), which hears the page shown through [onPageSelected].
 */
abstract class PromoteTabPagerFragment : Fragment() {

    lateinit var mProgressBar: ProgressBar
    lateinit var tabLayout: TabLayout
    /**
     * Nullable, unlike the fields beside it, but it is set in onCreateView together with them.
     */
    var viewPager: ViewPager? = null
    lateinit var pagerAdapter: TabPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.promote_tab_pager, container, false)
        mProgressBar = view.findViewById(R.id.promote_progress_bar)
        tabLayout = view.findViewById(R.id.promote_tab_layout)
        // The child fragment manager keeps the pages nested in this fragment, so they live and are
        // restored with it.
        pagerAdapter = TabPagerAdapter(requireContext(), childFragmentManager)
        viewPager = view.findViewById<ViewPager>(R.id.promote_view_pager).also {
            it.adapter = pagerAdapter
            it.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = this@PromoteTabPagerFragment.onPageSelected(position)
            })
        }
        return view
    }

    fun addTab(title: String, className: String) {
        pagerAdapter.titles += title
        pagerAdapter.classNames += className
        // Makes the pager read the new count. A tab added before onCreateView fails on the
        // uninitialized adapter.
        pagerAdapter.notifyDataSetChanged()
    }

    open fun onPageSelected(position: Int) {}

    /** One page per tab: the fragment of the tab's class. */
    class TabPagerAdapter(val context: Context, manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val titles = mutableListOf<String>()
        val classNames = mutableListOf<String>()

        /**
         * Counted from the class names. Titles must hold at least as many entries, which addTab
         * ensures by adding to both lists.
         */
        override fun getCount() = classNames.size

        /**
         * Each call builds a new fragment of the named class through its no-argument constructor.
         * A name that cannot be instantiated throws.
         */
        override fun getItem(position: Int): Fragment = Fragment.instantiate(context, classNames[position])

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
