/*
 * Answers the rating dialog's "Rate" button: it sets dontShowAgain through the shared editor, then
 * opens the app's store listing by its package name and dismisses the dialog.
 */
package app.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/** "Rate": opens the app's store page, and the rater asks no more. */
class RateClickListener(private val activity: Activity, private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        try {
            activity.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // No app handles the market scheme, so the same listing opens as a web page in a
            // browser instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
        }
        dialog?.dismiss()
    }
}
