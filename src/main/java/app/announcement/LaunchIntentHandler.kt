package app.announcement

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.announcement.common.payment.PaymentType
import app.announcement.network.CoroutineUtils
import app.cytero.dialog.CyteRoPreferences
import app.shop.StringResources
import app.shop.router.RouterEngine
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.login.router.LoginDeterminer
import com.torlanix.module.login.router.LoginUrlDeterminer
import com.torlanix.module.login.router.ThirdPartyAuthUrlDeterminer
import java.lang.ref.WeakReference

/**
 * Opens what the main screen was launched for: a link goes to the screen its route names (the nav
 * graphs' routes, any case): the push scheme's host, else the link's first path segment. Each launch action answers whether the launch came from an
 * e-coupon share, which MainActivity keeps as the broadcast flag.
 */
class LaunchIntentHandler(@JvmField val activityRef: WeakReference<Activity>?) {

    @JvmField
    val sharePreferences: Lazy<CyteRoPreferences?> = lazy { activityRef?.get()?.let { CyteRoPreferences(it) } }

    /** Opens the link's screen; returns whether it is an e-coupon share link. */
    fun open(link: Uri?): Boolean {
        val activity = activityRef?.get() ?: return false
        if (link == null) return false
        // a login link or the shop account's sign-in reply goes to the login screen its determiner names
        listOf(ThirdPartyAuthUrlDeterminer, LoginUrlDeterminer).firstOrNull { it.accepts(link.toString()) }?.let {
            it.resolve(link.toString(), activity)?.navigate(activity, null)
            return false
        }
        val segments = segments(activity, link)
        val route = routeOf(segments)
        val target = route?.let { RouterEngine.routerService.routeMatcher.match(it) }
        if (target != null) {
            val intent = Intent().setClassName(activity, target).setData(link)
            // a product link's last segment is the sale page id, passed as the salePage route passes it
            if (route == "salePage") segments.last().toIntOrNull()?.let { intent.putExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, it) }
            // a CMS page's link (/page/<code>) shows that page on its own, its title on the bar
            if (route == "page") intent.putExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT, CustomPageFragment::class.java.name)
                .putExtra(ContentFragmentHolderActivity.EXTRA_ARGS, CustomPageFragment.newInstance(segments.last(), false, true).arguments)
            activity.startActivity(intent)
        }
        return link.pathSegments.any { it.equals(COUPON_SHARE_SEGMENT, ignoreCase = true) }
    }

    /** The nav graphs' route (any case) that the link names, or null. */
    fun routeOf(activity: Activity, link: Uri): String? = routeOf(segments(activity, link))

    private fun routeOf(segments: List<String>): String? = segments.firstOrNull()?.let { segment ->
        RouterEngine.routerService.routeMatcher.routes.keys.firstOrNull { it.equals(segment, ignoreCase = true) }
    }

    // the push scheme carries the route as its host (shoppush://salepage/1301), other links as the first path segment
    private fun segments(activity: Activity, link: Uri): List<String> =
        if (link.scheme == activity.getString(StringResources.push_scheme)) listOfNotNull(link.host) + link.pathSegments
        else link.pathSegments.ifEmpty { listOfNotNull(link.host) }

    companion object {
        const val COUPON_SHARE_SEGMENT = "ECouponShare"
    }
}

class DynamicLinkAction(private val handler: LaunchIntentHandler, private val link: String?) : () -> Boolean {
    override fun invoke(): Boolean = handler.open(link?.let { Uri.parse(it) })
}

class PushSchemeAction(private val handler: LaunchIntentHandler, private val intent: Intent?) : () -> Boolean {
    override fun invoke(): Boolean = handler.open(intent?.data)
}

class SchemeAction(private val handler: LaunchIntentHandler, private val intent: Intent?) : () -> Boolean {
    override fun invoke(): Boolean = handler.open(intent?.data)
}

/** A push message opens its link when it targets a full URL. */
class NotificationAction(private val handler: LaunchIntentHandler, private val extras: Bundle) : () -> Boolean {
    override fun invoke(): Boolean {
        val message = extras.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message") ?: return false
        if (LoginDeterminer.accepts(message)) {
            val activity = handler.activityRef?.get() ?: return false
            LoginDeterminer.resolve(message, activity)?.navigate(activity, null)
            return false
        }
        if (PaymentType.from(message.TargetType) != PaymentType.FullUrl) return false
        return handler.open(message.CustomField1?.let { Uri.parse(it) })
    }
}

/** The instant destination names a route. */
class InstantDestinationAction(private val handler: LaunchIntentHandler) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = handler.activityRef?.get() ?: return false
        val route = activity.intent?.getStringExtra("instantDestination") ?: return false
        return handler.open(Uri.parse("app:///$route"))
    }
}

object NoAction : () -> Boolean {
    override fun invoke(): Boolean = false
}
