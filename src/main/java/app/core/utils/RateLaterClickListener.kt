package app.core.utils

import android.content.DialogInterface
import android.content.SharedPreferences

/** "Later": the launch count starts again, so the rater asks after another twenty launches. */
class RateLaterClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putLong("launchCount", 0).apply()
        dialog?.dismiss()
    }
}
