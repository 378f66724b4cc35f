package cms.page

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.AnalyticsStrings
import app.announcement.AppIds
import app.announcement.progress.ProgressListener
import app.bff.model.salepage.ProductCardItem
import app.cms.model.CmsModuleData
import app.cms.model.basic.CmsTitleAttributes
import app.cms.model.navigation.CmsAnnouncementAttributes
import app.cms.model.product.CmsProductBlock
import com.torlanix.cms.views.CmsSmallProductComponentView
import i.a.f.helper.LocationPermissionHelper
import io.reactivex.disposables.Disposable

/**
 * A CMS page as a view: loads the page (CmsPageLoader) by its code, read as the page's id, and
 * lists its modules (at the end of the rows, the next index's modules follow, until nextIndex -1), each its title and a product module's sale pages as cards. The
 * page's title and description go to the page listener; a failed load shows a retry button, which
 * asks the page listener (when it is a RetryListener) to load again.
 */
class CmsPageController(
    context: Context,
    private val pageType: PageType2,
    private val pageCode: String?,
    private val locationPermissionHelper: LocationPermissionHelper
) : FrameLayout(context), PageLifecycleListener {

    override fun getHandler(): Handler = mainHandler
    private val mainHandler = Handler(Looper.getMainLooper())
    val refreshRunnable = Runnable { onRefresh() }

    /** Told of the scroll direction (ScrollDirectionListener). */
    var scrollStateListener: ScrollStateListener? = null

    private var progressListener: ProgressListener? = null
    private var pageListener: PageTitleListener? = null
    private var loading: Disposable? = null
    private var loaded = false
    /** The index of the page's next modules; -1 when none follow. */
    private var nextIndex = -1

    private val adapter = ModuleAdapter()
    private val recyclerView = RecyclerView(context).apply {
        id = AppIds.cms_page_recycler_view
        val spanSizeLookup = CmsSpanSizeLookup()
        spanSizeLookup.adapter = this@CmsPageController.adapter
        layoutManager = GridLayoutManager(context, 6).apply { this.spanSizeLookup = spanSizeLookup }
        adapter = this@CmsPageController.adapter
        addOnScrollListener(ScrollDirectionListener(this@CmsPageController))
        // at the end of the rows, the page's next modules follow
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }
    private val errorView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = View.GONE
        addView(TextView(context).apply { setText(AnalyticsStrings.cms_page_load_failed) })
        addView(Button(context).apply {
            id = AppIds.cms_page_retry
            setText(AnalyticsStrings.retry)
            setOnClickListener { (pageListener as? RetryListener)?.onRetry() ?: onRefresh() }
        })
    }

    init {
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(errorView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setOnCmsViewRefreshedListener(listener: ProgressListener) {
        progressListener = listener
    }

    fun setCustomPageListener(listener: PageTitleListener) {
        pageListener = listener
    }

    fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun onCreated() = Unit

    override fun onVisible() = Unit

    /** Loads the page again from its first modules. */
    override fun onRefresh() {
        load()
    }

    /** The first resume loads the page. */
    override fun onResume() {
        if (!loaded && loading == null) load()
    }

    override fun onStop() {
        handler.removeCallbacks(refreshRunnable)
    }

    private fun load() {
        loading?.dispose()
        val pageId = pageCode?.toIntOrNull() ?: 0
        // The home page (index) comes with its header; other pages are their center only.
        val page = if (pageType == PageType2.Index) CmsPageLoader().loadCmsPageWithHeader(pageId, PAGE_SIZE, pageType)
            else CmsPageLoader().loadCmsPage(pageId, PAGE_SIZE, pageType, null, 0)
        loading = page
            .subscribe({ page ->
                loading = null
                loaded = true
                errorView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                nextIndex = page.nextIndex
                adapter.show(page.moduleResponses)
                page.pageTitle?.let { pageListener?.setTitle(it) }
                page.pageDesc?.let { pageListener?.onMessageReceived(it) }
                done()
            }, {
                loading = null
                recyclerView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                done()
            })
    }

    /** Loads the page's next modules and appends their rows. */
    private fun loadMore() {
        if (nextIndex < 0 || loading != null) return
        loading = CmsPageLoader().loadCmsPage(pageCode?.toIntOrNull() ?: 0, PAGE_SIZE, pageType, null, nextIndex)
            .subscribe({ page ->
                loading = null
                nextIndex = page.nextIndex
                adapter.show(page.moduleResponses, append = true)
            }, { loading = null })
    }

    private fun done() {
        progressListener?.hideProgressBar()
        progressListener?.onRefreshComplete()
    }

    /**
     * One row per module, its title (a title, an announcement or a product module's); a product
     * module's sale pages follow as product cards (CmsSmallProductComponentView), two a row
     * (CmsSpanSizeLookup).
     */
    private class ModuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rows = mutableListOf<Pair<Int, Any>>()

        fun show(modules: List<CmsModuleData<*, *>>, append: Boolean = false) {
            if (!append) rows.clear()
            for (module in modules) {
                val attributes = module.attributes
                val title = when (attributes) {
                    is CmsTitleAttributes -> attributes.title
                    is CmsAnnouncementAttributes -> attributes.title
                    is CmsProductBlock -> attributes.title
                    else -> null
                }
                if (!title.isNullOrEmpty()) rows += TEXT_ROW to title
                (attributes as? CmsProductBlock)?.salePageList?.forEach {
                    rows += PRODUCT_CARD to ProductCardItem.fromSalePageShort(it, false)
                }
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        override fun getItemViewType(position: Int): Int = rows[position].first

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == PRODUCT_CARD) CardHolder(CmsSmallProductComponentView(parent))
            else object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position].second
            if (holder is CardHolder) holder.card.bind(row as ProductCardItem)
            else (holder.itemView as TextView).text = row as String
        }

        class CardHolder(val card: CmsSmallProductComponentView) : RecyclerView.ViewHolder(card.root)
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val TEXT_ROW = 0
        // the half-width view type of CmsSpanSizeLookup
        private const val PRODUCT_CARD = 6
    }
}
