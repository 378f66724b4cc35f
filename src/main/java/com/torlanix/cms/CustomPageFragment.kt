/*
 * Hosts a content-management page inside a pull-to-refresh container. It reads the page hash and
 * two flags from its arguments in onCreate, then builds a CmsPageController with that hash in
 * onCreateView and passes refresh, resume, stop and retry on to it. The controller calls back into
 * this fragment for the title, the page description, progress and hidden-page links, and the share
 * menu later reads the title and description those callbacks stored. Retail-store mode is on only
 * when the app config allows it and the hash passes RetailStorePageChecker. In that mode the share
 * menu becomes a custom toolbar, the status and action bars are recoloured, and a store status
 * section is shown. isRetailStoreMode reads binding, so everything that calls it needs the view to
 * exist.
 */
package com.torlanix.cms

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.announcement.AnalyticsStrings
import app.announcement.AppIds
import app.announcement.AppLayouts
import app.announcement.base.config.AppConfig
import i.a.f.helper.LocationPermissionHelper
import menu.MenuFactory
import menu.MenuType
import sharemenu.ShareListener
import app.announcement.base.ui.helper.ActionBarElevation
import app.announcement.base.ui.helper.showAlertDialog
import app.announcement.base.ui.url.UrlParser
import cms.page.CmsPageController
import cms.page.FragmentStateObserver
import cms.page.PageLifecycleListener
import cms.page.PageTitleListener
import cms.page.PageType2
import cms.page.RetryListener
import cms.page.RoundedOutlineProvider
import cms.page.RetailStoreViewCoroutine
import cms.page.ShareCoroutine
import app.share.model.Shareable
import app.announcement.common.res.CommonLayouts
import com.torlanix.cms.CustomPageBinding
import app.announcement.progress.ProgressListener
import app.announcement.retail.RetailStorePageChecker
import app.announcement.pxpay.ServiceTypeHolder
import app.retailstore.RetailStoreStatusUpdater
import app.retailstore.StoreSelectClickListener
import app.announcement.model.shop.service.ServiceType2 as ServiceType
import app.announcement.share.ShareContent
import app.announcement.toolbar.RetailStoreToolbarView
import app.permission.fragment.FragmentPermissionRequester
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import kotlinx.coroutines.launch

class CustomPageFragment : PullToRefreshFragmentV3(), RetryListener, PageTitleListener, ProgressListener {

  /**
   * Assigned at the end of onCreateView, so onRefresh, onResume and onStop rely on the view having
   * been created first.
   */
  private lateinit var mCmsView: CmsPageController
  /**
   * Stays null when the arguments lack the hash key; isRetailStoreMode then checks an empty string
   * instead.
   */
  internal var pageHashCode: String? = null
  /**
   * Both flags keep their field defaults (false) when the hash key is missing, so in that case the
   * title is never set even though the bundle default for that flag is true.
   */
  private var shouldHideFloatingToolbox: Boolean = false
  private var shouldSetActionBarTitle: Boolean = false
  /**
   * Set by onLinkReady and read in setUserVisibleHint, so a nested page that is hidden when the
   * link arrives shows the dialog once it becomes visible.
   */
  private var hiddenPageDialogPending: Boolean = false
  private var isUserVisible: Boolean = false
  internal var title: String? = null
  private lateinit var pageDesc: String

  private var _binding: CustomPageBinding? = null

  // only valid between onCreateView and onDestroyView
  internal val binding get() = _binding!!

  override fun onRetry() {
    reload()
  }

  /**
   * A top-level page shows a dialog whose button presses back. A nested page shows the turn-back
   * dialog now if visible, or later through the pending flag.
   */
  override fun onLinkReady(message: String) {
    hiddenPageDialogPending = true
    if (parentFragment == null) {
      showAlertDialog(context, null, message, getString(AnalyticsStrings.hiddenpage_turn_back_dialog_button), DialogInterface.OnClickListener { _, _ -> requireActivity().onBackPressed() }, null, null, false, null)
    } else if (isUserVisible) {
      showTurnBackDialog()
    }
  }

  /**
   * Retail pages sit flat; nested pages leave elevation to their parent, and top-level pages use
   * level one.
   */
  override fun provideActionBarElevation(): ActionBarElevation {
    return if (isRetailStoreMode()) {
      ActionBarElevation.LevelZero
    } else {
      if (parentFragment != null) {
        ActionBarElevation.DontChange
      } else {
        ActionBarElevation.LevelOne
      }
    }
  }

  override fun hideFloatingToolbox() {
    binding.floatingToolbox.visibility = View.GONE
  }

  /**
   * Acts only in retail mode, and closes the whole activity once the current service type is no
   * longer RetailStore; onResume and onCreateView both run it.
   */
  internal fun finishIfNotRetailStore() {
    if (isRetailStoreMode()) {
      val serviceType = ServiceTypeHolder.getServiceType()
      if (serviceType != ServiceType.RetailStore) {
        requireActivity().finish()
      }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Only a top-level page adds options, so a nested page adds no share item to its parent's
    // toolbar.
    if (parentFragment == null) {
      setHasOptionsMenu(true)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // takeIf skips the whole block when the hash key is missing, instead of reading each flag with
    // its default.
    arguments?.takeIf {
      it.containsKey("CustomPageHashCode")
    }?.apply {
      pageHashCode = getString("CustomPageHashCode")
      shouldHideFloatingToolbox = getBoolean("CustomPageShouldHideFloatingToolbox", false)
      shouldSetActionBarTitle = getBoolean("CustomPageShouldSetActionBarTitle", true)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    if (isRetailStoreMode()) {
      // The custom toolbar view stands in for the menu items and is installed only while the
      // fragment is attached.
      val retailStoreMenu = RetailStoreToolbarView(requireContext())
      val backgroundColor = "#DAF7FF"
      retailStoreMenu.setCustomBackgroundColor(Color.parseColor(backgroundColor))
      if (isAdded) {
        actionBarHelper.setCustomView(retailStoreMenu, compatActivity)
      }
    } else {
      MenuFactory.createMenuItem(requireActivity(), menu, MenuType.Share).let {
        val shareActionProvider = it.actionProvider as ShareActionProvider
        shareActionProvider.shareListener = object : ShareListener {
          override fun onShareClick() {
            if (!::pageDesc.isInitialized) return
            // hideProgressBar hides this bar again once the share finishes.
            binding.progressbar.visibility = View.VISIBLE
            val urlParser = UrlParser()
            // pageDesc is lateinit, so a share click before onMessageReceived has run does nothing.
            val pageUrl = try {
              // Any parse failure falls back to the raw description, so sharing still gets a URL
              // string.
              urlParser.parse(pageDesc).toString()
            } catch (exception: Exception) {
              pageDesc
            }
            val shareContent = ShareContent.CustomPage(pageHashCode, pageUrl)
            lifecycleScope.launch {
              ShareCoroutine(true, Shareable(title, shareContent.pageUrl))
            }
          }
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The swipe container is stored in the base class field before setupSwipeRefreshLayout runs at
    // the end.
    val rootLayout = (inflater.inflate(
      CommonLayouts.swipe_refresh_widget,
      container,
      false) as SwipeRefreshLayout)
      .also { swipeRefreshLayout = it }

    inflater.inflate(
      AppLayouts.invisible_sale_page,
      rootLayout,
      false)
      .also { rootLayout.addView(it) }
      .apply {
        // Built by hand: each of the seven lookups throws a NullPointerException naming the
        // resource when the layout lacks that view.
        val viewBinding: CustomPageBinding = CustomPageBinding(
          this as ConstraintLayout,
          container = findViewById(AppIds.container) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.container)}"),
          floatingToolbox = findViewById(AppIds.floating_toolbox) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.floating_toolbox)}"),
          fixedSideBtnLayout = findViewById(AppIds.invisible_sale_page_fixed_side_btn_layout) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.invisible_sale_page_fixed_side_btn_layout)}"),
          topBtn = findViewById(AppIds.invisible_sale_page_top_btn) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.invisible_sale_page_top_btn)}"),
          progressbar = findViewById(AppIds.progressbar) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.progressbar)}"),
          retailStoreStatusSection = findViewById(AppIds.retail_store_status_section) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.retail_store_status_section)}"),
          retailStoreStatusSectionGuideLine = findViewById(AppIds.retail_store_status_section_guide_line) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(AppIds.retail_store_status_section_guide_line)}"))

        // Must be set before isRetailStoreMode below, since that call reads binding.
        _binding = viewBinding
        // mCmsView is read only when the button is clicked, and by then the end of this block has
        // assigned it.
        viewBinding.topBtn.setOnClickListener {
          mCmsView.scrollToTop()
        }

        if (isRetailStoreMode()) {
          lifecycleScope.launch {
            finishIfNotRetailStore()
            RetailStoreViewCoroutine(true)
          }

          requireActivity().let {
            val window = it.window
            val retailStoreBgColor = "#DAF7FF"
            // The window must draw system bar backgrounds for statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(retailStoreBgColor)
            if (isAdded) {
              compatActivity.supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(retailStoreBgColor)))
            }
            binding.container.let { containerLayout ->
              containerLayout.outlineProvider = RoundedOutlineProvider(containerLayout)
              containerLayout.clipToOutline = true
            }

            (activity as? NyBaseDrawerActivity)?.stateLiveData?.observe(viewLifecycleOwner, FragmentStateObserver(this@CustomPageFragment))
          }
        }

        // The controller is given the page hash and a location permission helper bound to this
        // fragment, and it reports refreshes and page events back here. It fills the container at
        // full size.
        CmsPageController(
          requireContext(),
          PageType2.CustomPage,
          pageHashCode,
          LocationPermissionHelper(FragmentPermissionRequester(this@CustomPageFragment))).apply {
          setOnCmsViewRefreshedListener(this@CustomPageFragment)
          setCustomPageListener(this@CustomPageFragment)
        }.let {
          binding.container.addView(it, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
          mCmsView = it
        }
      }

    setupSwipeRefreshLayout()
    return rootLayout
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onRefresh() {
    mCmsView.onRefresh()
  }

  override fun onResume() {
    super.onResume()
    // The service type check runs first, so a page leaving retail mode finishes before the status
    // section or the controller resumes.
    finishIfNotRetailStore()
    updateRetailStoreStatusSection()
    mCmsView.onResume()
  }

  override fun onStop() {
    super.onStop()
    mCmsView.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This checks only the app config, not the page, so every page hides the toolbox under a
    // retail config even when isRetailStoreMode is false.
    if (shouldHideFloatingToolbox || AppConfig.isRetailStore()) {
      binding.floatingToolbox.visibility = View.GONE
    } else {
      binding.floatingToolbox.visibility = View.VISIBLE
    }
  }

  override fun onMessageReceived(desc: String) {
    this.pageDesc = desc
  }

  override fun setTitle(title: String) {
    // When skipped, title keeps its earlier value (possibly null), and the share text uses that
    // value.
    if (!shouldSetActionBarTitle || isRetailStoreMode()) {
      return
    }

    this.title = title
    if (isAdded) {
      actionBarHelper.setTitle(title, compatActivity)
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    isUserVisible = isVisibleToUser
    // Shows the deferred dialog each time the page becomes visible while the flag is set; nothing
    // here clears it.
    if (isVisibleToUser && hiddenPageDialogPending) {
      showTurnBackDialog()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding means later binding reads throw until the view is created again.
    _binding = null
  }

  internal fun updateRetailStoreStatusSection() {
    if (isRetailStoreMode()) {
      binding.let {
        it.retailStoreStatusSection.visibility = View.VISIBLE
        // post runs the updater from the view's message queue instead of immediately.
        it.retailStoreStatusSection.post(RetailStoreStatusUpdater(it.retailStoreStatusSection))
        it.retailStoreStatusSection.setOnClickListener(StoreSelectClickListener(it.retailStoreStatusSection.context))
        it.retailStoreStatusSectionGuideLine.visibility = View.VISIBLE
      }
    } else {
      // Hides the section and its guide line together so no gap is left for the status section.
      binding.let {
        it.retailStoreStatusSection.visibility = View.GONE
        it.retailStoreStatusSectionGuideLine.visibility = View.GONE
      }
    }
  }

  private fun showTurnBackDialog() {
    showAlertDialog(context, null, getString(AnalyticsStrings.hiddenpage_turn_back_dialog_message), getString(AnalyticsStrings.ok), NoOpClickListener, null, null, false, null)
  }

  override fun hideProgressBar() {
    // A share may end after the view is gone, and the binding with it.
    _binding?.progressbar?.visibility = View.GONE
  }

  // true only when retail store mode is on and this page belongs to the retail store
  private fun isRetailStoreMode(): Boolean {
    return if (AppConfig.isRetailStore()) {
      RetailStorePageChecker(binding.root.context).isRetailStorePage(pageHashCode ?: "")
    } else false
  }

  /**
   * Gives the OK button a listener that does nothing beyond the dialog's own handling.
   */
  private object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
  }

  companion object Factory {
    /**
     * Writes all three keys, so onCreate always finds the hash key (even when null) and reads both
     * flags exactly as passed.
     */
    fun newInstance(pageHashCode: String?, shouldHideFloatingToolbox: Boolean, shouldSetActionBarTitle: Boolean): CustomPageFragment = CustomPageFragment().apply {
      arguments = Bundle().also {
        it.putString("CustomPageHashCode", pageHashCode)
        it.putBoolean("CustomPageShouldHideFloatingToolbox", shouldHideFloatingToolbox)
        it.putBoolean("CustomPageShouldSetActionBarTitle", shouldSetActionBarTitle)
      }
    }
  }
}
