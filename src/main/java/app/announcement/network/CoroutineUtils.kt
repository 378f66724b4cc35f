package app.announcement.network

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.announcement.navigation.ActivityLauncher
import android.os.Build
import app.announcement.base.config.AppConfig
import app.announcement.base.prefs.shared.CookiePreferences
import com.torlanix.nineyirouter.RouteMeta

object CoroutineUtils {
    /** Built once by the User-Agent interceptor. */
    @JvmField
    var userAgent: String? = null

    /** The Cookie header the app sends: the stored auth cookie, or empty. */
    @JvmStatic
    fun getCookie(context: Context): String {
        val auth = CookiePreferences.getInstance(context).prefs.getString("com.torlanix.cookie.auth", null)
        return if (auth.isNullOrEmpty()) "" else "auth=$auth"
    }

    @JvmStatic
    fun buildUserAgent(context: Context): String =
        "${context.packageName}/${AppConfig.getAppVersion()} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) shop/${AppConfig.getShopId()}"

    // Opening a product (the wish list's rows).

    /** The extra the product page reads its sale page id from. */
    const val SALE_PAGE_ID_EXTRA = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId"

    /** Opens the product page of the sale page through the router's "salePage" route. */
    @JvmStatic
    fun navigateToSalePage(context: Context?, salePageId: Int): Boolean {
        context ?: return false
        return RouteMeta("salePage").apply { args.putInt(SALE_PAGE_ID_EXTRA, salePageId) }.navigate(context, null)
    }

    // The PX shop home (PxShopMainFragment) and the PX Pay dialogs.

    /** Starts the component's screen, when started; nothing when there is no component. */
    @JvmStatic
    fun asLauncher(component: ComponentName?): ActivityLauncher =
        ActivityLauncher { component?.let { Intent().setComponent(it) } }

    /** A value made by [factory] the first time it is read. */
    @JvmStatic
    fun <T> createLazy(factory: () -> T): Lazy<T> = lazy(factory)
    // category list (TelreMexFragment): title style and product tap
    /** The action bar title's style: bold. */
    @JvmStatic
    fun applyTitleStyle(titleView: android.widget.TextView) {
        titleView.setTypeface(titleView.typeface, android.graphics.Typeface.BOLD)
    }

    /** Closes the screen (the info module's detail that failed to load). */
    @JvmStatic
    fun closeActivity(activity: android.app.Activity?) {
        activity?.finish()
    }

    /** Opens the sale page's product page (the router's "salePage" route). */
    @JvmStatic
    fun openSalePage(context: Context?, salePageId: Int): Boolean = navigateToSalePage(context, salePageId)

    // The pay page (GlobalPayReadyFragment): its query, cookies, alerts and WebView data.
    @JvmStatic
    fun parseQueryParameters(url: String): Map<String, String?> =
        android.net.Uri.parse(url).let { uri -> uri.queryParameterNames.associateWith { uri.getQueryParameter(it) } }

    /** After the WebView's cookies are removed: nothing more to do. */
    @JvmStatic
    fun onCookiesRemoved(removed: Boolean) = Unit

    /** Gives the shop's web pages the member's auth cookie. */
    @JvmStatic
    fun setupCookies(context: Context?) {
        val cookie = context?.let { getCookie(it) }.orEmpty()
        if (cookie.isNotEmpty()) android.webkit.CookieManager.getInstance().setCookie(app.announcement.adtrack.AdTrackUtils.getCookieUrl(), cookie)
    }

    @JvmStatic
    fun setCookie(url: String, name: String, value: String, domain: String, path: String) {
        android.webkit.CookieManager.getInstance().setCookie(url, "$name=$value; domain=$domain; path=$path")
    }

    @JvmStatic
    fun showAlertDialog(
        context: Context, title: String?, message: String?, positiveText: String?, positiveListener: android.content.DialogInterface.OnClickListener?,
        negativeText: String?, negativeListener: android.content.DialogInterface.OnClickListener?, cancelListener: android.content.DialogInterface.OnCancelListener?
    ) {
        androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener)
            .setOnCancelListener(cancelListener).show()
    }

    @JvmStatic
    fun removeWebViewCookies(context: Context) = android.webkit.CookieManager.getInstance().removeAllCookies(null)

    @JvmStatic
    fun removeWebViewCache(context: Context) = android.webkit.WebView(context).clearCache(true)

    // TelriNex reminder (TelriNexReminderClickListener): the member's retail-store orders

    /** Opens the member's TelriNex order list, a page of the shop's web host. */
    @JvmStatic
    fun navigateToTelriNexList(context: Context) {
        val args = android.os.Bundle().apply {
            putString(com.torlanix.web.WebViewWithControlsFragment.EXTRA_URL, "https://${AppConfig.getWebServerHostName()}/TelriNex/List?shopId=${AppConfig.getShopId()}")
        }
        context.startActivity(com.torlanix.web.WebViewContentActivity.intent(context, com.torlanix.web.WebViewWithControlsFragment::class.java, args))
    }

    // The product page (ProductPageActivity): the Facebook share, the picture gallery, the calendar
    // event of a sale and memory release before its web content.

    /** Shares the link on Facebook: its sharer page, in the browser or the Facebook app. */
    @JvmStatic
    fun shareToFacebook(activity: android.app.Activity, url: String) {
        val sharer = "https://www.facebook.com/sharer/sharer.php?u=" + android.net.Uri.encode(url)
        activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(sharer)))
    }

    /** Opens the pictures in the picture viewer at [index]; a negative request code asks no result. */
    @JvmStatic
    fun openImageGallery(activity: android.app.Activity, imageUrls: ArrayList<String>, index: Int, description: android.os.Parcelable?, requestCode: Int) {
        val intent = Intent(activity, com.torlanix.product.LargePicturePagerActivity::class.java)
            .putExtra("com.torlanix.product.extra.imageUrls", imageUrls)
            .putExtra("com.torlanix.product.extra.imageIndex", index)
            .putExtra("com.torlanix.product.extra.pictureDescription", description)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the calendar on an event for the sale page ([action]: ACTION_EDIT or ACTION_INSERT);
     * throws ActivityNotFoundException with [errorMessage] when no calendar takes it.
     */
    @JvmStatic
    fun startEventIntent(activity: android.app.Activity, action: String, salePage: com.torlanix.data.model.salepagev2info.SalePageWrapper, errorMessage: String?, eventAction: String?) {
        val intent = Intent(action, android.provider.CalendarContract.Events.CONTENT_URI)
            .putExtra(android.provider.CalendarContract.Events.TITLE, salePage.title)
            .putExtra(android.provider.CalendarContract.Events.DESCRIPTION, eventAction)
        if (intent.resolveActivity(activity.packageManager) == null) throw android.content.ActivityNotFoundException(errorMessage)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun releaseMemory(context: Context) = shop.app.util.AppExtensions.releaseMemory(context)

    // product detail screen (ProductSecondScreenFragment): the video's link
    @JvmStatic
    fun openLink(context: Context, url: String) = core.util.openLink(context, url)
}
