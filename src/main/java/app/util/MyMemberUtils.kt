package app.util

import android.app.Activity
import android.os.Bundle
import app.announcement.base.config.AppConfig
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

/** The member pages of the shop's web site the login screen links to. */
object MyMemberUtils {
    /** isLogin: opened from the login screen, so the page has no member menu. */
    @JvmStatic
    fun openMemberRight(activity: Activity, isLogin: Boolean) =
        openPage(activity, "/V2/Member/MemberRights?shopId=${AppConfig.getShopId()}&isLogin=$isLogin")

    @JvmStatic
    fun openPrivacy(activity: Activity) = openPage(activity, "/V2/Shop/Privacy?shopId=${AppConfig.getShopId()}")

    @JvmStatic
    fun <T> toSingleList(item: T): List<T> = listOf(item)

    private fun openPage(activity: Activity, path: String) {
        val args = Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, "https://" + AppConfig.getWebServerHostName() + path) }
        activity.startActivity(WebViewContentActivity.intent(activity, WebViewWithControlsFragment::class.java, args))
    }
}
