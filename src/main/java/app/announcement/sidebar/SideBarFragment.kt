/*
 * Loads the shop's side bar when the view is created and flattens it into one row list, each row
 * holding its level, its entry's row index and its index among that entry's children. A tap stores
 * that pair in SideBarState, redraws so the highlight follows, closes the drawer when the host has
 * one and runs the row's open action. The scroll listener keeps the first visible row in
 * SideBarState, and load scrolls back to it after filling the list.
 */
package app.announcement.sidebar

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.LaunchIntentHandler
import app.announcement.base.config.AppConfig.AppSession
import app.announcement.sidebar.state.SideBarState
import app.api.coroutines.QueryCdnCoroutine
import app.shop.base.ui.TelreMexType
import com.apollographql.apollo.exception.ApolloException
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The main screen's side drawer (drawer_view, opened by the search page's ☰): the shop's side bar
 * (Android_getSidebarQuery) as rows: its categories (a tap opens the category list), its activity
 * menu (a tap opens the activity page) and its custom links (opened as the main screen opens links).
 * The chosen row and the scroll position stay in SideBarState, which MainActivity resets.
 */
class SideBarFragment : Fragment() {

    /** A row: a header (level 0) or an entry (1) and its children (2), the entry's row and the child's index under it. */
    class Row(val text: String, val level: Int, val parent: Int = -1, val child: Int = -1, val open: ((Activity) -> Unit)? = null)

    /**
     * Filled only by load; the parent indexes stored in rows point into this list.
     */
    val rows = ArrayList<Row>()
    lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context).apply {
            id = R.id.sidebar_list
            layoutManager = LinearLayoutManager(context)
            adapter = RowAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Clamped at 0 because findFirstVisibleItemPosition returns -1 when no row is
                    // visible.
                    SideBarState.scrollPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0)
                }
            })
        }
        // Tied to the view's lifecycle, so a load still running when the view is destroyed is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch { load() }
        return list
    }

    private suspend fun load() {
        // An ApolloException or null data returns early and leaves the previous rows in place.
        val data = try {
            withContext(Dispatchers.IO) { QueryCdnCoroutine(Android_getSidebarQuery(AppSession.getShopId())).execute() }.data
        } catch (e: ApolloException) {
            null
        } ?: return
        rows.clear()
        rows += Row(getString(R.string.sidebar_categories), 0)
        data.shopCategoryList?.categoryList.orEmpty().filterNotNull().forEach { category ->
            val parent = rows.size
            // parent is the size before the entry is appended, so it is the entry's own row index;
            // for an entry added at row 3, its children get parent 3 and child 0, 1 and so on.
            rows += categoryRow(category.fragments.sidebarCategoryList, parent, -1)
            category.childList.orEmpty().filterNotNull().forEachIndexed { i, child -> rows += categoryRow(child.fragments.sidebarCategoryList, parent, i) }
        }
        data.cmsSidebarInfo?.activityMenu?.let { menu ->
            rows += Row(menu.title.orEmpty(), 0)
            // Activity entries are level 1 with their own row index as parent and child -1, so
            // each is chosen on its own.
            menu.activityList.orEmpty().filterNotNull().forEach { item ->
                rows += Row(item.name.orEmpty(), 1, rows.size) {
                    it.startActivity(Intent(it, ActivityDetailActivity::class.java).putExtra("activityId", item.activityId ?: 0))
                }
            }
        }
        data.cmsSidebarInfo?.customLinkListMenu?.let { menu ->
            rows += Row(menu.title.orEmpty(), 0)
            menu.customLinkList.orEmpty().filterNotNull().forEach { link ->
                val parent = rows.size
                // Custom links follow the category pattern: the entry at level 1, its children at
                // level 2 under the entry's row index.
                rows += linkRow(link.fragments.sidebarCmsLink, parent, -1)
                link.childList.orEmpty().filterNotNull().forEachIndexed { i, child -> rows += linkRow(child.fragments.sidebarCmsLink, parent, i) }
            }
        }
        list.adapter?.notifyDataSetChanged()
        // Restores the position the scroll listener saved, so a recreated drawer returns to where
        // it was.
        list.scrollToPosition(SideBarState.scrollPosition)
    }

    /**
     * Level is 1 for an entry (child -1) and 2 for a child; the tap opens the category list in the
     * content holder activity, with a missing id sent as 0.
     */
    private fun categoryRow(category: SidebarCategoryList, parent: Int, child: Int) =
        Row(category.name.orEmpty(), if (child < 0) 1 else 2, parent, child) {
            val fragment = TelreMexFragment.newInstance(category.categoryId ?: 0, TelreMexType.Shop, null, null)
            it.startActivity(ContentFragmentHolderActivity.intent(it, TelreMexFragment::class.java, fragment.arguments))
        }

    private fun linkRow(link: SidebarCmsLink, parent: Int, child: Int) =
        Row(link.title.orEmpty(), if (child < 0) 1 else 2, parent, child) {
            LaunchIntentHandler(WeakReference(it)).open(link.url?.let { url -> Uri.parse(url) })
        }

    inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // At least 48dp tall, converted with the screen density.
            minHeight = (48 * resources.displayMetrics.density).toInt()
            gravity = android.view.Gravity.CENTER_VERTICAL
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val view = holder.itemView as TextView
            // Start padding is 16dp times level plus one, end padding 16dp: at density 2, a level
            // 2 row gets 96 px at the start and 32 px at the end.
            val padding = (16 * (row.level + 1) * view.resources.displayMetrics.density).toInt()
            view.setPadding(padding, 0, padding / (row.level + 1), 0)
            view.text = row.text
            view.setTypeface(null, if (row.level == 0) Typeface.BOLD else Typeface.NORMAL)
            // Headers have no open action and are never highlighted; a row is highlighted when its
            // parent and child pair equals the saved one.
            val chosen = row.open != null && row.parent == SideBarState.parentPosition && row.child == SideBarState.childPosition
            view.setBackgroundColor(if (chosen) ContextCompat.getColor(view.context, R.color.sidebar_chosen) else 0)
            // Headers get a null listener, so a tap on them does nothing.
            view.setOnClickListener(row.open?.let { open ->
                View.OnClickListener {
                    SideBarState.parentPosition = row.parent
                    SideBarState.childPosition = row.child
                    // Redraws all rows so the old highlight clears and the new one shows.
                    notifyDataSetChanged()
                    (activity as? NyBaseDrawerActivity)?.drawerLayout?.closeDrawers()
                    open(requireActivity())
                }
            })
        }
    }
}
