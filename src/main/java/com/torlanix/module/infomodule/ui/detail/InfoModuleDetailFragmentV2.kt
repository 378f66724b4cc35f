/*
 * Shows the detail page of one info module item (article, video or album, chosen by a type string
 * argument) in a two-column grid, with a basket panel that slides in and out as the list scrolls.
 * onCreate gets the presenter and adapter from provider factories, reads the arguments, and
 * attaches the fragment as the presenter's view with a coroutine scope. onResume starts the detail
 * fetch only while the adapter is empty, and the InfoModuleView callbacks below fill the list, the
 * basket and messages. onStart passes analytics names to the adapter, onPause and onResume pause
 * and resume visible holders and the page image slider, and onDestroy detaches the presenter and
 * cancels its running coroutines.
 */
package com.torlanix.module.infomodule.ui.detail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.infomodule.ui.detail.ui.InfoBasketLayout
import app.announcement.analytics.Analytics
import app.infomodule.detail.InfoBasketListener
import app.infomodule.detail.InfoDetailDecoration
import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleHolder
import app.infomodule.detail.InfoModuleNavigator
import app.infomodule.detail.InfoModulePresenter
import app.infomodule.detail.InfoModuleView
import app.infomodule.detail.InfoSpanSizeLookup
import app.infomodule.detail.ShareClickHandler
import app.infomodule.detail.di.InfoModuleDetailModule
import app.infomodule.detail.di.ProvideAdapterFactory
import app.infomodule.detail.di.ProvidePresenterFactory
import app.infomodule.detail.di.ProvideRepositoryFactory
import app.infomodule.detail.model.DetailItem
import app.infomodule.detail.view.InfoPageViewHolder
import app.infomodule.di.DaggerInfoModuleComponent
import app.message.MessageHelper
import i.a.f.d.pagetype.SalePageType
import app.share.model.Shareable
import app.common.ext.bindView
import app.ui.helper.UiHelper
import app.announcement.network.CoroutineUtils
import app.announcement.common.UrlUtils
import app.infomodule.detail.ShareLinkCoroutine
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import menu.MenuType
import menu.createMenuItem
import java.util.ArrayList

/**
 * Implements InfoModuleView so the presenter can push data, messages and basket visibility into
 * this fragment; the instance is retained, so non-view state set in onCreate outlives view
 * recreation.
 */
class InfoModuleDetailFragmentV2 : ActionBarFragment(), InfoModuleView {

    /**
     * Set in onCreate; its scope and view are cleared in onDestroy, so code that runs later must
     * tolerate a null scope.
     */
    var presenter: InfoModulePresenter? = null
    private var adapter: InfoModuleAdapter? = null
    private lateinit var rootView: View
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Receives every item passed to setupInfoList and is handed to the adapter as inherentList, so
     * the scroll listener can index it with adapter positions.
     */
    internal val infoList: ArrayList<DetailItem> = ArrayList()

    /**
     * Stays null when the type argument names no SalePageType value; every when on it then falls
     * to the empty else branch, so no title or analytics are set.
     */
    var moduleType: SalePageType? = null
    private var detailId: Int = 0
    /**
     * Kept so onResume does not launch a second fetch while one is still active.
     */
    private var fetchJob: Job? = null
    private var title: String? = null

    private var gaCategory: String? = null
    private var faScreenName: String? = null

    /**
     * Resolved against rootView, so these views can only be read after onCreateView has assigned
     * it.
     */
    private val basketLayout: InfoBasketLayout? by bindView<InfoBasketLayout>(R.id.info_detail_basket_layout) { rootView }

    private val recyclerView: RecyclerView? by bindView<RecyclerView>(R.id.infomodule_detail_recyclerview) { rootView }

    private val progressBar: ProgressBar by bindView<ProgressBar>(R.id.infomodule_detail_progressbar) { rootView }

    companion object {
        @JvmStatic
        fun newInstance(type: String, id: Int, title: String): InfoModuleDetailFragmentV2 {
            return InfoModuleDetailFragmentV2().also {
                it.arguments = Bundle().apply {
                    putString("infomoduleType", type)
                    putInt("infomoduleDetailId", id)
                    putString("com.torlanix.module.infomodule.ui.detail.title", title)
                }
            }
        }

        /** The basket of the fragment (InfoBasketListener). */
        @JvmStatic
        fun basketLayoutOf(fragment: InfoModuleDetailFragmentV2): InfoBasketLayout? = fragment.basketLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the presenter and adapter from the detail module's providers
        val component = UiHelper.infoModuleComponent as DaggerInfoModuleComponent
        val module = InfoModuleDetailModule()
        // DoubleCheck.provider wraps each factory so repeated get() calls on the same provider
        // return one instance; the presenter factory receives the repository provider.
        val repositoryProvider = DoubleCheck.provider(ProvideRepositoryFactory(module))
        val presenterProvider = DoubleCheck.provider(ProvidePresenterFactory(module, repositoryProvider))
        val adapterProvider = DoubleCheck.provider(ProvideAdapterFactory(module))

        presenter = presenterProvider.get()
        adapter = adapterProvider.get()

        // Keeps the fragment instance across configuration changes, so presenter, adapter and
        // infoList survive while views are rebuilt.
        retainInstance = true
        setHasOptionsMenu(true)

        val typeStr = requireArguments().getString("infomoduleType")
        // Case-insensitive match against enum names, so "video" selects VIDEO; an unknown or
        // missing string gives null.
        moduleType =
            SalePageType.values().find { it.name.equals(typeStr, ignoreCase = true) }
        // Defaults to 0 when the argument is missing.
        detailId = requireArguments().getInt("infomoduleDetailId", 0)
        title = requireArguments().getString("com.torlanix.module.infomodule.ui.detail.title")

        presenter?.let {
            // The scope combines the presenter's job with its dispatcher, so cancelling that job's
            // children in onDestroy also cancels coroutines launched here, including fetchJob.
            it.scope = CoroutineScope(it.job.plus(it.dispatcher))
            it.view = this
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = requireActivity().createMenuItem(menu, MenuType.Share)
        // If the item's provider is not a ShareActionProvider, the cast gives null and no share
        // listener is set.
        val provider = item.actionProvider as? ShareActionProvider
        provider?.shareIconClickListener = ShareClickHandler(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.infomodule_detail_layout, container, false)

        val detailTitle = title
        // The title is only applied when one was passed and the fragment is attached.
        if (detailTitle != null && isAdded) {
            actionBarHelper.setTitle(detailTitle, actionBarActivity)
        }

        layoutManager = GridLayoutManager(this.activity, 2)
        // The grid has two spans; InfoSpanSizeLookup decides per item how many of them it fills.
        layoutManager.spanSizeLookup = InfoSpanSizeLookup(this)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        adapter?.navigator = InfoModuleNavigator(this)
        basketLayout?.setOnInfoBasketAnimateListener(InfoBasketListener(this))

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.let {
            // With the scope null, a later scope?.launch does nothing. Only the job's children are
            // cancelled; the job itself is left as is.
            it.scope = null
            it.job.children.forEach { child -> child.cancel() }
            it.view = null
        }
    }

    override fun onPause() {
        super.onPause()

        // children covers only views currently attached to the RecyclerView, so off-screen holders
        // receive no pause call.
        recyclerView?.children?.forEach { view ->
            val holder = recyclerView?.getChildViewHolder(view)
            if (holder is InfoModuleHolder) {
                holder.onPause()
            }
        }

        findPageViewHolder(recyclerView, adapter)?.let { viewHolder ->
            viewHolder.infoImageSlider?.let {
                // The slider is paused only while it is auto-scrolling.
                if (it.isAutoScrolling()) {
                    it.pause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen is tracked again.
        when (moduleType) {
            SalePageType.ARTICLE -> {
                Analytics.getInstance().trackScreen(
                    getString(R.string.fa_article_detail),
                    title,
                    detailId.toString(),
                    false
                )
            }

            SalePageType.VIDEO -> {
                Analytics.getInstance().trackScreen(
                    getString(R.string.fa_video_detail),
                    title,
                    detailId.toString(),
                    false
                )
            }

            SalePageType.ALBUM -> {
                Analytics.getInstance().trackScreen(
                    getString(R.string.fa_album_detail),
                    title,
                    detailId.toString(),
                    false
                )
            }

            else -> {}
        }

        val currentAdapter = adapter
        // Fetches only when the adapter is empty and no fetch is active: the first resume launches
        // it, a resume during loading skips, and after a failed fetch that left the list empty the
        // next resume retries.
        if (currentAdapter != null && currentAdapter.itemCount == 0 && fetchJob?.isActive != true) {
            val currentPresenter = presenter
            if (currentPresenter != null) {
                val type = moduleType
                val id = detailId
                // A null scope (after onDestroy) leaves fetchJob null and launches nothing.
                fetchJob = currentPresenter.scope?.launch {
                    try {
                        currentPresenter.fetchDetail(type, id)
                    } catch (e: ApiErrorException) {
                        Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), requireContext().getString(R.string.data_error), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        recyclerView?.children?.forEach { view ->
            val holder = recyclerView?.getChildViewHolder(view)
            if (holder is InfoModuleHolder) {
                holder.onResume()
            }
        }

        // Resume the image slider of the page item (item type 3) if present
        findPageViewHolder(recyclerView, adapter)?.let { viewHolder ->
            viewHolder.infoImageSlider?.let {
                if (it.isAutoScrolling()) {
                    it.resume()
                }
            }
        }

        // Force orientation to portrait
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()

        // Sets the title and the analytics category and screen name before passing them to the
        // adapter; for an unknown type the fields keep their previous values.
        when (moduleType) {
            SalePageType.ARTICLE -> {
                showTitle(getString(R.string.ga_infomodule_detail))
                gaCategory = getString(R.string.ga_data_category_favorite_infomodule_article)
                faScreenName = getString(R.string.fa_article_detail)
            }

            SalePageType.VIDEO -> {
                showTitle(getString(R.string.ga_infomodule_video_detail))
                gaCategory = getString(R.string.ga_data_category_favorite_infomodule_video)
                faScreenName = getString(R.string.fa_video_detail)
            }

            SalePageType.ALBUM -> {
                showTitle(getString(R.string.ga_infomodule_album_detail))
                gaCategory = getString(R.string.ga_data_category_favorite_infomodule_album)
                faScreenName = getString(R.string.fa_album_detail)
            }

            else -> {}
        }
        adapter?.gaCategory = gaCategory
        adapter?.faEvent = faScreenName
    }

    /**
     * Returns null when the adapter is null, when no item has id 3 (negative position), or when
     * that position has no laid-out holder of type InfoPageViewHolder.
     */
    fun findPageViewHolder(
        recyclerView: RecyclerView?,
        infoModuleAdapter: InfoModuleAdapter?
    ): InfoPageViewHolder? {
        infoModuleAdapter ?: return null
        val position = infoModuleAdapter.getItemPositionById(3)
        if (position < 0) {
            return null
        }
        // findViewHolderForLayoutPosition gives null for positions that are not laid out, such as
        // items scrolled off screen.
        val viewHolder = recyclerView?.findViewHolderForLayoutPosition(position)
        return viewHolder as? InfoPageViewHolder
    }

    override fun setupInfoList(
        allList: ArrayList<DetailItem>,
        basketItemList: ArrayList<DetailItem>
    ) {
        // Appends rather than replaces, and infoList is the same object the adapter gets as
        // inherentList.
        infoList.addAll(allList)
        basketLayout?.setupListItemData(basketItemList)

        adapter?.inherentList = infoList
        adapter?.notifyDataSetChanged()

        // Each call adds another decoration to the RecyclerView.
        val pageIndicatorDecoration = InfoDetailDecoration().also {
            recyclerView?.addItemDecoration(it)
        }

        // Setting pageIndicatorDecoration offset
        val pagePosition = adapter?.getItemPositionById(5)
        // The decoration receives the position of the item with id 5; with a null adapter it keeps
        // its default.
        pagePosition?.let { pageIndicatorDecoration.pageIndicatorItemPosition = it }

        // Hides the loading indicator once data is bound.
        progressBar.visibility = View.GONE
    }

    override fun getInfoList(): ArrayList<DetailItem> {
        return infoList
    }

    override fun attachBasketScrollListener(basketItemList: ArrayList<DetailItem>) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Uses the last visible position as an index into infoList, which relies on
                // infoList matching adapter positions.
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (lastPosition >= 0) {
                    val itemType = infoList[lastPosition].getItemType()
                    // When the last visible item has type 1 or 5, a visible, collapsed basket
                    // auto-hides; for any other type an invisible basket is shown and animated in
                    // if basket items exist, otherwise it is made invisible.
                    if (itemType == 1 || itemType == 5) {
                        if (basketLayout?.visibility == View.VISIBLE && basketLayout?.isExpanded == false) {
                            basketLayout?.animate(InfoBasketLayout.AnimationType.AutoHide)
                        }
                    } else {
                        if (!basketItemList.isEmpty()) {
                            if (basketLayout?.visibility == View.INVISIBLE) {
                                basketLayout?.visibility = View.VISIBLE
                                basketLayout?.animate(InfoBasketLayout.AnimationType.AutoShow)
                            }
                        } else {
                            basketLayout?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
    }

    override fun showMessage(resId: Int) {
        // Appends the detail id to the resource text, so id 42 gives the string followed by "42".
        val message = this.getString(resId) + detailId
        MessageHelper.get().show(this.activity, message)
    }

    override fun showOutdateMessage(messageText: String?) {
        val msgText = messageText
            ?: this.getString(R.string.infomodule_detail_outdateMessage)
        UrlUtils.showToast(this.context, msgText)
        CoroutineUtils.closeActivity(this.activity)
    }

    override fun hideBasketLayout() {
        basketLayout?.visibility = View.INVISIBLE
    }

    override fun showBasketLayout() {
        basketLayout?.visibility = View.VISIBLE
    }

    override fun share(resId: Int, salePageId: Int?, shareable: Shareable) {
        // `salePageId` must not be null. A null value throws `NullPointerException` before anything
        // is tracked or shown.
        val id: Int = salePageId!!
        // The dialog stays shown while the share link coroutine runs and is dismissed after run()
        // returns.
        val dialog = LoadingDialogFragment()
        Analytics.getInstance().trackEvent(
            getString(resId),
            getString(R.string.ga_action_share),
            id.toString()
        )
        dialog.show(parentFragmentManager, "")
        // lifecycleScope ties the share work to the fragment's lifecycle; dismissAllowingStateLoss
        // allows dismissal even after state has been saved.
        lifecycleScope.launch {
            ShareLinkCoroutine(true, this@InfoModuleDetailFragmentV2, shareable, dialog).run()
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK is handled; the slider moves to the returned page
        // index (0 if the extra is absent), and the adapter is refreshed only when the page holder
        // is found.
        if (requestCode == 1 &&
            resultCode == Activity.RESULT_OK
        ) {
            findPageViewHolder(recyclerView, adapter)?.let { viewHolder ->
                if (data != null) {
                    val currentItem = data.getIntExtra("resultExtraPageIndex", 0)
                    viewHolder.infoImageSlider?.setCurrentItem(currentItem, true)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
