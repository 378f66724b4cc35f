/*
 * Loads a sale page together with its staff-board data and renders the product page from the pair.
 * Several members cast `this` to ProductPageActivity, so this base only works for that subclass.
 * loadSalePageData zips two repository streams on the main thread. Its zip function writes the
 * results into activity fields and builds the description lists, the applicable-activity list and
 * the tag list. It then creates or refreshes the two screen fragments, logs a Facebook
 * view-content event and calls onDataLoaded. Subscriptions are collected in `disposables` and
 * cleared in onStop, so a load still running at stop is dropped, and errors go to the subclass's
 * showErrorMessage.
 */
package com.torlanix.product

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.secondscreen.ProductSecondScreenFragment

import app.announcement.AnalyticsStrings
import app.LayoutIds
import app.analytics.FbContentHelper
import app.announcement.analytics.Analytics as FbEventHelper
import app.announcement.base.config.AppConfig
import app.shop.common.config.CmsConfig
import app.core.promotion.PromotionHelper
import app.core.rx.BaseSubscriber
import app.core.rx.CompositeDisposableHelper as Disposables
import app.announcement.base.facebook.EventLogger as FbEventLogger
import app.core.base.util.ErrorReporter as CrashReporter
import app.core.util.ShopInfoUtils
import app.core.base.util.ui.ToolbarElevation
import androidx.core.content.ContextCompat
import app.base.util.date.DateUtils
import app.core.salepage.status.SalePageStatus
import app.salepage.ui.SalePageDataHolder
import app.salepage.ui.SalePageDataSource
import app.salepage.ui.SalePageRepository
import app.store.data.remote.salepage.SalePageHotList
import app.core.salepage.model.activity.ActivityDetailsHolder
import app.salepage.ui.SalePageExtraInfoDataHolder as StaffBoardInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.ArrayList
import java.util.HashMap

/**
 * Subclasses must be ProductPageActivity: isSimpleMode, isShowStaffBoard, onDataLoaded and the zip
 * function in loadSalePageData all cast `this` to it, and any other subclass would throw
 * ClassCastException there.
 */
abstract class AbsDataDroidProductActivity : NyBaseDrawerActivity() {
    /**
     * Every fetch in loadSalePageData goes through this repository, and each activity instance
     * creates its own.
     */
    @JvmField
    val salePageRepository: SalePageDataSource = SalePageRepository()
    /**
     * Holds every load subscription, so onStop can drop a load that has not finished.
     */
    @JvmField
    val disposables = Disposables()
    @JvmField
    var pageTitle: String? = null
    /**
     * Starts at 0 and is overwritten with the loaded wrapper's id after each successful load, so
     * it can differ from the string id that was requested.
     */
    @JvmField
    var salePageId = 0
    @JvmField
    var salePageIdText: String? = null

    /** Set false once the first load has rendered. */
    @JvmField
    var isFirstLoading = true
    /** The loaded page's hot list (same-category pages) and service type. */
    @JvmField
    var salePageHotList: SalePageHotList? = null
    /**
     * Copied from the wrapper's serviceTye on each successful load; it stays null until then.
     */
    @JvmField
    var serviceType: String? = null

    /** Simple mode is the shopping-cart mode: no shop category, reviews or activity list. */
    val isSimpleMode: Boolean
        get() = (this as ProductPageActivity).isShoppingCart

    /** The second screen shows the staff board when the page has works on it. */
    fun isShowStaffBoard(): Boolean = !(this as ProductPageActivity).staffBoardItems.isNullOrEmpty()

    /** Keeps the loaded page's id in the intent, so a re-created page loads that page. */
    fun refreshSalePageId() {
        // Stores the integer salePageId taken from the loaded wrapper, not salePageIdText.
        intent.putExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", salePageId)
    }

    /** The options menu (share, hidden for hidden pages) is built again for the loaded page. */
    fun refreshViews() {
        // Asks Android to rebuild the options menu, so its items are prepared again from the newly
        // loaded page.
        invalidateOptionsMenu()
    }

    /** The view event of the page goes out once it is loaded (onResume runs before the load ends). */
    fun onDataLoaded() {
        val activity = this as ProductPageActivity
        // Skips the send while sentGa is already true, so repeated loads do not resend the event
        // for as long as that flag stays set.
        if (!activity.sentGa) {
            activity.sendGaEvent()
        }
    }

    /** The toolbar's back icon (the page lays it over its round background), once created. */
    @JvmField
    var backIconDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses AppCompat's back-arrow drawable; getDrawable can return null, so readers of
        // backIconDrawable must allow for that.
        backIconDrawable = ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    }

    /** The toolbar's back: leaves the page. */
    open fun onNavigationClick() {
        onBackPressed()
    }

    /** How the page's toolbar is raised; the page itself raises it as its screens scroll. */
    open fun getElevationType(): ToolbarElevation = ToolbarElevation.LevelOne

    /**
     * Receives the throwable's message, which can be null.
     */
    abstract fun showErrorMessage(message: String?)
    fun addDisposable(disposable: Disposable) {
        // Adding the subscription here ties it to the clear in onStop.
        disposables.compositeDisposable.add(disposable)
    }

    /**
     * Zip pairs the two streams' emissions by index, so rendering waits until both have emitted.
     * If either stream fails, or the zip function throws, onError runs instead and nothing below
     * is rendered. Each call adds its own subscription alongside any earlier one.
     */
    fun loadSalePageData(shopId: Int, salePageId: String) {
        addDisposable(
            Flowable.zip(
                // both arrive on the main thread, where the zip function renders the page
                salePageRepository.fetchSalePage(shopId, salePageId).observeOn(AndroidSchedulers.mainThread()),
                salePageRepository.fetchStaffBoardAndNununi(
                    shopId, salePageId,
                    // staff board flag first, then the Nununi flag, as the repository takes them
                    CmsConfig.getInstance().isShowTagCategory,
                    AppConfig.getFeatureFlags().isSupportNununi
                ).observeOn(AndroidSchedulers.mainThread()),
                BiFunction<SalePageDataHolder, StaffBoardInfo, Unit> { salePageDataHolder, staffBoardInfo ->
                    val salePageWrapper =
                        SalePageWrapper(
                            salePageDataHolder.salePageV2Info,
                            salePageDataHolder.salePageRealTimeData
                        )
                    // A null template list becomes empty, so the first screen always gets an
                    // array.
                    val layoutTemplateDataListForSalePage =
                        salePageDataHolder.layoutTemplateDataList
                            ?: emptyList()
                    val salePageHotList = salePageDataHolder.salePageHotList
                    val staffBoardItems = staffBoardInfo.staffBoardItems
                    val nununiData = staffBoardInfo.nununiData
                    val reviewPreview = salePageDataHolder.salePageReviewPreview
                    val additionalInfo = salePageDataHolder.salePageAdditionalInfo
                    val salepageStock = salePageDataHolder.stockQty
                    val activity = this as ProductPageActivity
                    if (activity.isFirstLoading) {
                        activity.isFirstLoading = false
                    }
                    // The progress bar and mask are hidden only on success; onError leaves them as
                    // they are.
                    activity.progressBar.visibility = View.GONE
                    activity.maskView.visibility = View.GONE
                    activity.salePageWrapper = salePageWrapper
                    // The wrapper's id replaces the activity's id before it is written into the
                    // intent, so the intent always holds the id of the page actually shown.
                    activity.salePageId = salePageWrapper.salePageId
                    activity.refreshSalePageId()
                    activity.staffBoardItems = staffBoardItems
                    activity.nununiData = nununiData
                    activity.salePageHotList = salePageHotList
                    activity.activityDetailsHolder = ActivityDetailsHolder(salePageHotList)
                    val bottomButton = activity.bottomButton
                    val boundWrapper = activity.salePageWrapper
                    // Both bottom buttons are bound to the same wrapper; `?.` skips a button that
                    // is absent.
                    bottomButton.productBottomButton?.salePage = boundWrapper
                    bottomButton.addShoppingCartBtn?.bind(boundWrapper, activity)
                    activity.handleStatus(SalePageStatus.valueOf(salePageWrapper.statusDef))

                    // Descriptions arrive as <ul><li>...</li></ul> HTML and are split into plain items
                    var memberTierTag = ""
                    // Example: "<ul><li>A</li><li>B</li></ul>" becomes "A</li>B</li>" after the
                    // replacements, the split gives ["A","B",""], and dropLastWhile removes the
                    // trailing empty item. Only the exact tags are stripped, so an <li> that
                    // carries attributes stays in the text.
                    val shortDescriptions = activity.removeEmptyStrings(
                        salePageWrapper.shortDescription.replace("<ul>", "").replace("</ul>", "")
                            .replace("<li>", "")
                            .split("</li>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    )
                    val layoutTemplates = layoutTemplateDataListForSalePage.toTypedArray()
                    // The same splitting, applied to subDescript, produces the items passed to the
                    // second screen.
                    val subDescriptions = activity.removeEmptyStrings(
                        salePageWrapper.subDescript.replace("<ul>", "").replace("</ul>", "")
                            .replace("<li>", "")
                            .split("</li>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    )
                    val moreInfoContent = additionalInfo.moreInfo.content
                    // An empty body, or one that contains an empty "<body></body>", leaves
                    // htmlContent at its earlier value.
                    if (!TextUtils.isEmpty(moreInfoContent) && !moreInfoContent.contains("<body></body>")) {
                        activity.htmlContent = moreInfoContent
                    }

                    // Promotions that are currently running and of a type shown on the sale page
                    val data = activity.salePageWrapper
                    val promotions: List<Promotion>? = data.promotions
                    val normalPromotions = ArrayList<Promotion>()
                    val promotionMap = HashMap<String, ArrayList<Promotion>>()
                    if (promotions != null) {
                        // A promotion is kept only while the current time is inside its period. It
                        // must also be a promotion-engine promotion, a reach-price discount, a
                        // reach-quantity discount or free gift (the final else), a reach-price
                        // free gift or a reach-quantity price discount. An in-period promotion
                        // that matches none of these is dropped.
                        for (promotion in promotions) {
                            if (DateUtils.isInPeriod(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong)) {
                                if (promotion.isPromotionEngine) {
                                    normalPromotions.add(promotion)
                                } else if (PromotionHelper.isReachPriceDiscount(promotion.typeDef.name, promotion.discountTypeDef.name)) {
                                    normalPromotions.add(promotion)
                                } else if (!PromotionHelper.isReachQtyDiscount(promotion.typeDef.name, promotion.discountTypeDef.name) &&
                                    !PromotionHelper.isReachQtyFreeGift(promotion.typeDef.name, promotion.discountTypeDef.name)
                                ) {
                                    if (PromotionHelper.isReachPriceFreeGift(promotion.typeDef.name, promotion.discountTypeDef.name)) {
                                        normalPromotions.add(promotion)
                                    } else if (PromotionHelper.isReachQtyPriceDiscount(promotion.typeDef.name, promotion.discountTypeDef.name)) {
                                        normalPromotions.add(promotion)
                                    }
                                } else {
                                    normalPromotions.add(promotion)
                                }
                            }
                        }
                    }
                    // The map holds only this one key, so normalPromotionList below is the same
                    // list as normalPromotions.
                    promotionMap["NormalPromotion"] = normalPromotions
                    val normalPromotionList = promotionMap["NormalPromotion"]

                    val applicableActivities = ArrayList<ProductApplicableActivityDetailModel>()
                    applicableActivities.addAll(data.gifts.map { ProductApplicableActivityDetailModel(it) })
                    // A missing first pair, or one with zero points, counts as not payable with
                    // points.
                    val firstPointsPayPair = data.pointsPayPairs.firstOrNull()
                    // Coupons are only listed when the product cannot be paid with points
                    if ((firstPointsPayPair?.pairsPoints ?: 0) <= 0) {
                        // Only the first e-coupon group's list is read; null entries and
                        // unavailable coupons are dropped.
                        val couponModels = data.getECoupons()?.firstOrNull()?.CyteRoList
                            ?.asSequence()
                            ?.filter { it != null }
                            ?.filter { it.IsAvailable }
                            ?.map { ProductApplicableActivityDetailModel(it) }
                            ?.toList()
                            ?: emptyList()
                        applicableActivities.addAll(couponModels)
                    }
                    val pointsPayPair = data.pointsPayPairs.firstOrNull()
                    // With points pay, only promotion-engine promotions are listed and they are
                    // flagged true; otherwise every normal promotion is listed with false. The
                    // list then holds gifts first, then coupons, then promotions.
                    val promotionModels =
                        if ((pointsPayPair?.pairsPoints ?: 0) > 0) {
                            normalPromotionList?.asSequence()
                                ?.filter { it.isPromotionEngine }
                                ?.map { ProductApplicableActivityDetailModel(it, true) }
                        } else {
                            normalPromotionList?.asSequence()
                                ?.map { ProductApplicableActivityDetailModel(it, false) }
                        }
                    applicableActivities.addAll(promotionModels?.toList() ?: emptyList())
                    activity.applicableActivities = applicableActivities

                    val tagWrapper = activity.salePageWrapper
                    val tagGifts = tagWrapper.gifts
                    val tags = ArrayList<String>()
                    // The break adds the target-region tag at most once, however many promotions
                    // target the country region.
                    for (promotion in tagWrapper.promotions) {
                        if (TargetRegionType.from(promotion.targetRegionTypeDef) == TargetRegionType.CountryRegion) {
                            tags.add(activity.getString(AnalyticsStrings.product_tags_target_region))
                            break
                        }
                    }
                    // One member tier shows its card name, more than one falls back to the generic label
                    for (promotion in tagWrapper.promotions) {
                        // Promotions without member tiers do not affect the tag.
                        if (promotion.promotionTargetMemberTierList.isEmpty()) {
                            continue
                        }
                        if (!i.b.a.y.a.isNullOrEmpty(memberTierTag)) {
                            memberTierTag = activity.getString(
                                AnalyticsStrings.promotion_member_loyalty,
                                activity.getString(AnalyticsStrings.loyalty)
                            )
                            break
                        }
                        // The card name comes from the first tier in the promotion's list.
                        memberTierTag = activity.getString(
                            AnalyticsStrings.promotion_member_loyalty,
                            PromotionHelper.getMemberCardName(
                                activity,
                                promotion.promotionTargetMemberTierList[0].crmShopMemberCardName
                            )
                        )
                    }
                    if (!i.b.a.y.a.isNullOrEmpty(memberTierTag)) {
                        tags.add(memberTierTag)
                    }
                    // Tags reach the first screen in the order they are added here.
                    if (tagWrapper.isPointsPayProduct()) {
                        tags.add(activity.getString(AnalyticsStrings.product_tags_points_pay))
                    }
                    if (tagWrapper.isAPPOnlyPromotion) {
                        tags.add(activity.getString(AnalyticsStrings.product_tags_app_only_promotion))
                    }
                    if (tagWrapper.isHiddenSalePage) {
                        tags.add(activity.getString(AnalyticsStrings.product_tag_exclusives))
                    }
                    // Only the first major-list entry's ShippingTypeDef is checked; values 7 and 8
                    // each add their own tag.
                    if (tagWrapper.majorList != null && !tagWrapper.majorList.isEmpty() &&
                        tagWrapper.majorList[0].ShippingTypeDef == 7
                    ) {
                        tags.add(activity.getString(AnalyticsStrings.product_tag_regular_order))
                    }
                    if (tagWrapper.majorList != null && !tagWrapper.majorList.isEmpty() &&
                        tagWrapper.majorList[0].ShippingTypeDef == 8
                    ) {
                        tags.add(activity.getString(AnalyticsStrings.product_tag_partial_pickup))
                    }
                    if (tagGifts.size > 0) {
                        tags.add(activity.getString(AnalyticsStrings.product_tag_gift_with_purchase))
                    }
                    // The wrapper's free-shipping text is used as the tag without a string lookup.
                    if (tagWrapper.freeShippingTag != null) {
                        tags.add(tagWrapper.freeShippingTag)
                    }
                    if (tagWrapper.getIsPurchaseExtra()) {
                        tags.add(activity.getString(AnalyticsStrings.product_tag_purchase_extra))
                    }
                    if (tagWrapper.getCanOverseaShipping()) {
                        tags.add(activity.getString(AnalyticsStrings.product_tag_oversea_shipping))
                    }
                    if (activity.isSimpleMode) {
                        // This clears the same list object just assigned to the activity, so
                        // simple mode shows no applicable activities.
                        activity.applicableActivities.clear()
                    }
                    val imageWrapper = activity.salePageWrapper
                    // Only the first image is shared; its URL is PicUrl with "https:" prepended.
                    if (imageWrapper != null && !imageWrapper.imageList.isEmpty()) {
                        activity.url = "https:" + activity.salePageWrapper.imageList[0].PicUrl
                        activity.toolbarController.bindShareUrl(ShopInfoUtils.getShopName(activity), activity.url)
                    }
                    activity.serviceType = activity.salePageWrapper.serviceTye
                    activity.refreshViews()
                    val firstScreenFragment = activity.firstScreenFragment
                    // On a reload both fragments already exist and are refreshed in place. The
                    // tags, descriptions and templates built above are passed only when the
                    // fragments are first created.
                    if (firstScreenFragment != null && activity.secondScreenFragment != null) {
                        firstScreenFragment.refresh()
                        activity.secondScreenFragment.refresh()
                    } else {
                        // The first load creates both screens and adds them in one transaction.
                        // commitAllowingStateLoss keeps a commit made after the state was saved
                        // from throwing.
                        activity.firstScreenFragment = ProductFirstScreenFragment.newInstance(
                            activity.isSimpleMode, activity.salePageId, tags, shortDescriptions,
                            layoutTemplates, reviewPreview, salepageStock
                        )
                        // Simple mode hides the shop category and the reviews; the staff board
                        // depends only on staffBoardItems.
                        val showShopCategory = !activity.isSimpleMode
                        val showStaffBoard = activity.isShowStaffBoard()
                        val showReview = !activity.isSimpleMode
                        val youtubeUrl = additionalInfo.moreInfo.videoUrl
                        activity.secondScreenFragment = ProductSecondScreenFragment.newInstance(
                            activity.salePageId, youtubeUrl, subDescriptions, activity.htmlContent,
                            salePageWrapper.shopCategoryId, salePageWrapper.shopCategoryText,
                            showShopCategory, showStaffBoard, showReview,
                            ArrayList(additionalInfo.extraList), reviewPreview
                        )
                        activity.supportFragmentManager.beginTransaction()
                            .add(LayoutIds.product_first_screen_framelayout, activity.firstScreenFragment)
                            .add(LayoutIds.product_second_screen_framelayout, activity.secondScreenFragment)
                            .commitAllowingStateLoss()
                    }

                    // Facebook "view content" event
                    val fbEventHelper = FbEventHelper.getInstance()
                    // The price is the event's value and is also sent in the content entry with a
                    // quantity of 1.
                    val price = activity.salePageWrapper.price.toDouble()
                    activity.salePageWrapper.shopCategoryId
                    val salePageId: Int = activity.salePageWrapper.salePageId
                    val title: String = activity.salePageWrapper.title.orEmpty()
                    val searchText = activity.searchText
                    val currency = fbEventHelper.getCurrency()
                    val description = FbEventHelper.getInstance().getFbDescription(title, salePageId)
                    val bundle = Bundle()
                    bundle.putString("fb_content_type", FbContentHelper.CONTENT_TYPE)
                    bundle.putInt("fb_content_id", salePageId)
                    bundle.putString("fb_description", description)
                    bundle.putString("fb_currency", currency)
                    // The search string is sent only when the activity has one.
                    if (searchText != null) {
                        bundle.putString("fb_search_string", searchText)
                    }
                    bundle.putString("fb_content", FbContentHelper.buildContent(salePageId, 1, price))
                    FbEventLogger.getInstance().logEvent(activity, "fb_mobile_content_view", price, bundle)
                    // Crash reports carry the key as "<id>_<title>", for example "123_Shoes".
                    CrashReporter.getInstance()
                        .setCustomKey(4, "salepage_id", salePageId.toString() + "_" + title)
                    // Called last, so the view event is sent only after the page has been
                    // rendered.
                    activity.onDataLoaded()
                }
            ).subscribeWith(object : BaseSubscriber<Unit>() {
                // Failures from either fetch, and any exception thrown by the zip function, are
                // reported and then shown through the subclass.
                override fun onError(throwable: Throwable) {
                    CrashReporter.getInstance().report(throwable)
                    showErrorMessage(throwable.message)
                }

                // Nothing is needed here, because all rendering happens inside the zip function.
                override fun onNext(unit: Unit) {}
            })
        )
    }

    override fun onStop() {
        super.onStop()
        // clear disposes of all pending loads but keeps the container usable, so a later
        // loadSalePageData can still add to it; nothing here restarts a load that was cut short.
        disposables.compositeDisposable.clear()
    }
}
