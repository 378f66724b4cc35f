package app.ui.helper

import okhttp3.Response
import kotlin.math.roundToInt

/**
 * The helpers that callers reach as UiHelper.x(). Where UiHelper.kt has the helper as a top-level
 * function, the member hands the call to it; the other members are what the file lacks.
 */
object UiHelper {

    /** The body of a successful response; a missing body or an error status throws. */
    @JvmStatic
    fun <T> unwrapResponse(response: retrofit2.Response<T>?): T = getResponseBody(response)

    /** Draws the view's text struck through, or plain. */
    @JvmStatic
    fun setStrikeThrough(view: android.widget.TextView, strike: Boolean) = view.showStrikeThrough(strike)

    /** The app is built for release. */
    @JvmStatic
    fun isDebugBuild(): Boolean = false

    /** Marks a response as traced, in a header. */
    @JvmStatic
    fun markTraced(response: Response): Response = response.newBuilder().header("X-Traced", "1").build()

    /** The cart module's component (UiHelper.kt's shoppingCartComponent), set when the module starts. */
    @JvmStatic
    fun getShoppingCartComponent(): Any? = shoppingCartComponent

    @JvmStatic
    fun setShoppingCartComponent(component: Any?) {
        shoppingCartComponent = component as app.announcement.shoppingcart.module.di.ShoppingCartComponent
    }

    /** The cart module's component, which the cart's pages reach as the app component. */
    @JvmStatic
    fun getAppComponent(): Any? = shoppingCartComponent

    /** The member chose to check out without the lines the shipping type cannot deliver. */
    @JvmStatic
    fun isUnmappingIgnored(cart: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4): Boolean =
        cart.shoppingCartData.isIgnoreUnMapping

    /** The promotion module's component, set when the module starts. */
    @JvmStatic
    var promotionComponent: Any? = null

    /** The info module's component (DaggerInfoModuleComponent), set when the module loads. */
    @JvmStatic
    var infoModuleComponent: Any? = null
    /** Density-independent pixels to pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: android.util.DisplayMetrics): Int = app.ui.helper.dpToPx(dp, metrics)

    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = app.ui.helper.getDimensionPixelSize(id)

    /** The same, with the context's display metrics (the promotion list's images). */
    @JvmStatic
    fun dpToPx(dp: Float, context: android.content.Context): Int = dpToPx(dp, context.resources.displayMetrics)

    // CMS page (CmsPageLoader, CenterPageMapper, RetailStoreStatusUpdater)

    /** The type name the CMS query takes for a page kind. */
    @JvmStatic
    fun toCmsTypeString(pageType: cms.page.PageType2): String = toPageTypeName(pageType)

    /** A CMS module as the app reads it: its kind and typed attributes and items (the file's toCmsModuleData). */
    @JvmStatic
    fun toCmsModuleData(bffCmsModule: com.torlanix.graphql.api.fragment.CmsModule): app.cms.model.CmsModuleData<*, *>? =
        app.ui.helper.toCmsModuleData(bffCmsModule)

    /** An icon as a plain square of the icon's size (pt) in the colour given. */
    @JvmStatic
    fun createIconDrawable(
        context: android.content.Context,
        iconFontId: Int,
        iconFontSizePt: Float,
        iconFontSizeUnit: Int,
        colorId: Int
    ): android.graphics.drawable.Drawable {
        val size = android.util.TypedValue.applyDimension(iconFontSizeUnit, iconFontSizePt, context.resources.displayMetrics).roundToInt()
        return android.graphics.drawable.GradientDrawable().apply {
            setColor(colorId)
            setSize(size, size)
        }
    }

    /** Appends the drawable as an image span, [spaceBefore] pixels after the text. */
    @JvmStatic
    fun appendImageSpan(
        builder: android.text.SpannableStringBuilder,
        drawable: android.graphics.drawable.Drawable,
        verticalAlignment: Int,
        spaceBefore: Int
    ) {
        val inset = android.graphics.drawable.InsetDrawable(drawable, spaceBefore, 0, 0, 0).apply {
            setBounds(0, 0, drawable.bounds.width() + spaceBefore, drawable.bounds.height())
        }
        val start = builder.length
        builder.append(" ")
        builder.setSpan(android.text.style.ImageSpan(inset, verticalAlignment), start, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // category tree (ShopCategoryListLoader): the body of a successful response
    fun <T> getBody(response: retrofit2.Response<T>): T = getResponseBody(response)
    // activity page (ActivityDetailActivity): a message dialog and a tinted drawable
    fun showMessageDialog(context: android.content.Context, message: String?) {
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The drawable tinted with [color], and with [pressedColor] while pressed. */
    fun tintDrawable(drawable: android.graphics.drawable.Drawable, color: Int, pressedColor: Int): android.graphics.drawable.Drawable =
        app.ui.helper.tintDrawable(drawable, pressedColor, color)

    // settings (SwitchLangFragment, SwitchEmailLangFragment): an icon in the given colour, 24pt; the network check
    @JvmStatic
    fun createIconDrawable(context: android.content.Context?, iconRes: Int, color: Int): android.graphics.drawable.Drawable =
        createIconDrawable(context!!, iconRes, 24f, android.util.TypedValue.COMPLEX_UNIT_PT, color)

    @JvmStatic
    fun isNetworkAvailable(context: android.content.Context): Boolean =
        app.announcement.common.UrlUtils.isNetworkAvailable(context)
    // cart (loyalty points): a message with a positive and a negative button.
    @JvmStatic
    fun showDialog(
        context: android.content.Context,
        message: String,
        cancelable: Boolean,
        positiveText: String,
        positiveListener: android.content.DialogInterface.OnClickListener,
        negativeText: String,
        negativeListener: android.content.DialogInterface.OnClickListener
    ) {
        showMessageDialog(context, message, cancelable, positiveText, positiveListener, negativeText, negativeListener)
    }
    // login screens (LoginPageView): alerts and questions with the app's OK and cancel
    fun showAlertDialog(context: android.content.Context?, title: String?, message: String?, okListener: android.content.DialogInterface.OnClickListener?, dismissListener: android.content.DialogInterface.OnDismissListener?) {
        androidx.appcompat.app.AlertDialog.Builder(context ?: return).setTitle(title).setMessage(message)
            .setPositiveButton(com.torlanix.R.string.ok, okListener).setOnDismissListener(dismissListener).show()
    }

    fun showConfirmDialog(context: android.content.Context, title: String?, message: String?, okListener: android.content.DialogInterface.OnClickListener, cancelListener: android.content.DialogInterface.OnClickListener) {
        androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(com.torlanix.R.string.ok, okListener).setNegativeButton(com.torlanix.R.string.cancel, cancelListener).show()
    }

    fun showTitledDialog(context: android.content.Context, title: String?, message: String?, okListener: android.content.DialogInterface.OnClickListener) =
        showAlertDialog(context, title, message, okListener, null)

    fun showMessageDialog(context: android.content.Context?, message: String?, okListener: android.content.DialogInterface.OnClickListener) {
        if (context != null) showAlertDialog(context, null, message, okListener, null)
    }

    // SMS code step: the overtime dialogs, tinted icons, the register setting, the keyboard
    fun showConfirmDialog(
        context: android.content.Context, title: String?, message: String?, positiveText: String?,
        positiveListener: android.content.DialogInterface.OnClickListener?, negativeText: String?,
        negativeListener: android.content.DialogInterface.OnClickListener?, cancelListener: android.content.DialogInterface.OnCancelListener?,
    ) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positiveText, positiveListener).setOnCancelListener(cancelListener)
        if (!negativeText.isNullOrEmpty()) builder.setNegativeButton(negativeText, negativeListener)
        builder.show()
    }

    fun getTintDrawable(drawable: android.graphics.drawable.Drawable?, color: Int, pressedColor: Int): android.graphics.drawable.Drawable? =
        drawable?.let { tintDrawable(it, color, pressedColor) }

    /** A shop that registers a new member with the SMS code alone (no password step). */
    fun isQuickRegister(setting: com.torlanix.data.model.login.RegistrationSettingToggle?): Boolean = false

    fun isOptInChecked(setting: com.torlanix.data.model.login.RegistrationSettingToggle?): Boolean = false

    fun hideKeyboard(activity: android.app.Activity, view: android.view.View) = app.ui.helper.hideKeyboard(activity, view)

    fun getVersionInfo(): Any = getModuleConfig()

    fun getLoginVersionInfo(): Any = getModuleConfig()

    /** Links the app is opened with are routed by their URL (the login determiners). */
    fun isUrlRoutingEnabled(): Boolean = true

    /** The shop the login screens log in to. */
    fun getSellerInfo(): Any = app.core.modules.login.session.LoginSession(app.announcement.base.config.AppConfig.getShopId())

    fun showConfirm(context: android.content.Context?, title: String?, message: String?, okListener: android.content.DialogInterface.OnClickListener, cancelListener: android.content.DialogInterface.OnClickListener) {
        if (context != null) showConfirmDialog(context, title, message, okListener, cancelListener)
    }

    fun showAlert(context: android.content.Context?, title: String?, message: String?, okListener: android.content.DialogInterface.OnClickListener?, dismissListener: android.content.DialogInterface.OnDismissListener?) {
        if (context != null) showAlertDialog(context, title, message, okListener, dismissListener)
    }

    /** The login module's settings (LoginMainFragment). */
    fun getModuleConfig(): Any {
        val context = app.announcement.base.config.AppConfig.application
        @Suppress("DEPRECATION")
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        return app.core.module.login.config.LoginConfig(versionCode, app.announcement.base.config.AppConfig.getAppVersion(), app.base.id.IdManager(), app.announcement.base.facebook.EventLogger.getInstance())
    }

    // product page: its back icon (the icon, dimmed while pressed)
    @JvmStatic
    fun getIconDrawable(context: android.content.Context, iconRes: Int, color: Int): android.graphics.drawable.StateListDrawable =
        android.graphics.drawable.StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), createIconDrawable(context, iconRes, color).mutate().also { it.alpha = 128 })
            addState(intArrayOf(), createIconDrawable(context, iconRes, color))
        }

    // the product page's add-to-cart button opened from the cart (ShoppingCartAddShoppingCartBtn)
    @JvmStatic
    fun defaultBackground(): android.graphics.drawable.Drawable =
        android.graphics.drawable.ColorDrawable(androidx.core.content.ContextCompat.getColor(app.shop.AppComponent.context, com.torlanix.R.color.cart_button_default))

    @JvmStatic
    fun disabledBackground(): android.graphics.drawable.Drawable =
        android.graphics.drawable.ColorDrawable(androidx.core.content.ContextCompat.getColor(app.shop.AppComponent.context, com.torlanix.R.color.cart_button_disabled))

    // product detail screen (ProductSecondScreenFragment) and its review header (ProductReviewHeaderViewHolder)

    /** The web content's zoom button: its label, bold. */
    @JvmStatic
    fun styleZoomButton(view: android.widget.TextView) {
        view.setText(com.torlanix.R.string.product_webview_zoom)
        view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
    }

    /** "N reviews", a link that reports its text to onClick and opens the sale page's reviews. */
    @JvmStatic
    fun createReviewCountText(context: android.content.Context, count: Int, salePageId: String, onClick: (String) -> Unit): CharSequence {
        val text = context.getString(com.torlanix.R.string.product_review_count, count)
        return android.text.SpannableString(text).apply {
            setSpan(app.product.viewholder.ReadMoreSpan(onClick, text, context, salePageId), 0, text.length, 0)
        }
    }
}
