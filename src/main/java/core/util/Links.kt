package core.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the link with the app that handles it (a browser, the YouTube app). */
fun openLink(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
