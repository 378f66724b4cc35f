/*
 * Answers the rating dialog's "No thanks" button by setting dontShowAgain through the shared
 * editor and dismissing the dialog.
 */
package app.core.utils

import android.content.DialogInterface
import android.content.SharedPreferences

/** "No thanks": the rater asks no more. */
class RateNoThanksClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        dialog?.dismiss()
    }
}
