package app.webflow

import android.net.Uri

/** A link to the Play Store (its web host or the market scheme). */
fun String.isGooglePlay(): Boolean {
    val uri = Uri.parse(this)
    return uri.scheme == "market" || uri.host == "play.google.com"
}
