package shop.app.webflow

import android.net.Uri

/** Tells the shop's special links apart. */
object WebFlowHelper {
    /** The shop web's logout page. */
    fun isLogoutUrl(url: String): Boolean =
        Uri.parse(url).path?.lowercase()?.trimEnd('/')?.endsWith("/logout") == true
}
