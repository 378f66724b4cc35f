package app.announcement.analytics

/**
 * The app's analytics. No analytics SDK is served here, so the events are kept in memory in the
 * order they were sent (screen views as "screen:<name>", events as "event:<category>:<action>...").
 */
class Analytics private constructor() {
    /** The events sent so far. */
    val events = mutableListOf<String>()

    @get:JvmName("instanceTracker")
    val tracker = Tracker()

    fun getDefaultScreenName(): String = "Home"

    fun getCurrency(): String = "TWD"

    fun getFbDescription(title: String?, salePageId: Int): String = "$title($salePageId)"

    fun trackGaScreen(screenName: String?) {
        events += "screen:$screenName"
    }

    fun trackFaScreen(screenName: String?, category: String?, label: String?, isFromCache: Boolean) {
        events += "fa-screen:$screenName"
    }

    fun sendGaEvent(category: String?, action: String?) {
        events += "event:$category:$action"
    }

    inner class Tracker {
        fun trackEvent(category: String, action: String, label: String?) {
            events += "event:$category:$action:$label"
        }

        fun trackAddToWishList(id: String, name: String, price: Double, viewType: String?, category: String?, source: String?) {
            events += "add-to-wish-list:$id:$name"
        }

        fun trackRemoveFromWishList(id: String, name: String, price: Double, category: String?, source: String?) {
            events += "remove-from-wish-list:$id:$name"
        }

        // The PX shop home's tabs (PxShopMainFragment) and the PX Pay dialogs.
        fun trackTab(type: String?, name: String?, title: String?, page: String?, label: String?, extra: String?) {
            events += "tab:$type:$name:$title:$page"
        }

        fun trackCustomView(viewType: String?, title: String?, id: String?, isShown: Boolean) {
            events += "custom-view:$viewType:$title:$id"
        }

        // The pay page (GlobalPayReadyFragment): screens, checkout step, pay and shipping types, the order.
        fun setScreenName(name: String?) {
            events += "screen:$name"
        }

        fun sendEvent(category: String?, action: String?, label: String?, isNonInteraction: Boolean) {
            events += "event:$category:$action:$label"
        }

        // The CMS page's share (ShareCoroutine): the page's code, title and kind, and the link shared.
        fun sendEvent(category: String?, code: String?, title: String?, type: String?, id: String?, link: String?) {
            events += "event:$category:$code:$title:$type:$link"
        }
        // product detail screen's tabs (ProductSecondScreenFragment)
        fun sendEvent(category: String?, action: String?, label: String?) = sendEvent(category, action, label, false)

        fun setStep(step: Int, option: String?) {
            events += "checkout-step:$step:$option"
        }

        fun setPayTypeStatistics(type: String?) {
            events += "pay-type:$type"
        }

        fun setShippingTypeStatistics(type: String?) {
            events += "shipping-type:$type"
        }

        fun trackPayFinish(context: android.content.Context, cart: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4, orderCode: String?) {
            events += "pay-finish:$orderCode:${cart.shoppingCartData.totalPrice}"
        }

        fun trackOrder(cart: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4, orderCode: String?) {
            events += "order:$orderCode:" + cart.shoppingCartData.telreMex.joinToString(",") { "${it.salePageId}x${it.qty}" }
        }
    }

    companion object {
        @JvmStatic
        val lazyInstance: Lazy<Analytics> = lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = lazyInstance.value

        /** The tracker of the instance (the PX shop home). */
        @JvmStatic
        fun tracker(): Tracker = getInstance().tracker

        @JvmStatic
        fun getTracker(): Tracker = tracker()
    }

    // The wish list (TraceTelreMexFragment, FavoriteToggleJob, TraceSalePageRepo).

    fun sendScreenView(screenName: String?, category: String?, label: String?, isFromCache: Boolean) {
        events += "screen-view:$screenName"
    }

    fun sendGaEvent(category: String?, action: String?, label: String?) {
        events += "event:$category:$action:$label"
    }

    fun sendRemoveFromFavoriteEvent(id: String, name: String?, price: Double, category: String?, imageUrl: String?) {
        events += "remove-from-wish-list:$id:$name"
    }

    // category list (TelreMexFragment): price filter and sort order
    fun sendPriceFilter(min: String?, max: String?, realMin: Double?, realMax: Double?, sortType: String?, currency: String?, label: String?) {
        events += "price-filter:$min:$max:$sortType"
    }

    fun sendSortOrder(orderType: String?, category: String?) {
        events += "sort-order:$orderType:$category"
    }

    // activity page and info module (ActivityDetailActivity, InfoModuleDetailFragmentV2)
    fun trackEvent(category: String?, action: String?, label: String?) {
        events += "event:$category:$action:$label"
    }

    // product page reviews (ProductReviewHeaderViewHolder, ReviewFooterClickListener): an event on a page of a kind and id
    fun trackEvent(event: String?, category: String?, label: String?, openType: String?, openId: String?, itemId: String?) {
        events += "event:$event:$label:$openType:$openId"
    }

    fun trackSalePage(salePageId: Int, title: String?) {
        events += "sale-page:$salePageId:$title"
    }

    fun trackScreen(screenName: String?) {
        events += "screen:$screenName"
    }

    fun trackScreen(screenName: String?, title: String?, id: String?, isFromCache: Boolean) {
        events += "screen:$screenName:$id"
    }

    // promotion tabs (PromoteTabFragment)
    fun sendFaScreenView(screenName: String?, title: String?, tab: String?, isFromCache: Boolean) {
        events += "fa-screen:$screenName:$tab"
    }

    fun trackPageView(pageName: String?, id: String?, title: String?, isFromCache: Boolean) {
        events += "page-view:$pageName:$id"
    }

    fun trackButtonClick(button: String?, itemId: String?, itemName: String?, page: String?, pageId: String?, extra: String?) {
        events += "click:$button:$page:$pageId"
    }
    // login screens: a login's method and status (start, finish), a login, a screen
    fun logLoginEvent(method: String?, status: String?, elapsed: Long?) {
        events += "login:$method:$status"
    }

    fun logLoginFinishEvent(method: String?, status: String?, elapsed: Long?) = logLoginEvent(method, status, elapsed)

    fun logLoginStatus(method: String?, status: String?, elapsed: Long?) = logLoginEvent(method, status, elapsed)

    fun trackLoginMethod(method: String?, status: String?, seconds: Long) = logLoginEvent(method, status, seconds)

    fun sendLoginEvent(method: String?, status: String?, elapsed: Long) = logLoginEvent(method, status, elapsed)

    fun setLoginUserProperty(countryCode: String?, phone: String?) = setUserPhone(countryCode, phone)

    fun setUserPhone(countryCode: String?, phone: String?) {
        events += "user-phone:$countryCode:$phone"
    }

    fun logLogin(context: android.content.Context) {
        events += "login"
    }

    fun logShopAccountLogin(context: android.content.Context) {
        events += "login:shop-account"
    }

    fun logScreenView(screenName: String?, category: String?, label: String?, isFromCache: Boolean) {
        events += "screen:$screenName"
    }

    // the SKU panel's add to cart (i/a/productsku) and the product page's view (ProductPageActivity)
    fun sendEvent(category: String?, action: String?, label: String?) = sendGaEvent(category, action, label)

    fun trackAddCartSuccess(salePageId: Int, title: String?) {
        events += "add-to-cart-success:$salePageId:$title"
    }

    fun trackBuyNow(context: android.content.Context, price: Double, categoryId: Int, salePageId: Int, title: String?) {
        events += "buy-now:$salePageId:$price"
    }

    fun trackAddToCart(context: android.content.Context, price: Double, categoryId: Int, salePageId: Int, title: String?, qty: Int) {
        events += "add-to-cart:$salePageId:$price:$qty"
    }

    fun trackAddToCartItem(qty: Long, salePageId: String, title: String?, price: Double, skuId: String, skuName: String, selectedTitle: String, properties: String?, imageUrl: String) {
        events += "add-to-cart-item:$salePageId:$skuId:$qty"
    }

    fun trackViewItem(title: String?, salePageId: String, price: Double, pageType: String?, category: String?, imageUrl: String?) {
        events += "view-item:$pageType:$salePageId"
    }
}
