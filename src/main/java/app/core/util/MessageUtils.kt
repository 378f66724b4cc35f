package app.core.util

import android.content.Context
import android.util.Log
import android.widget.Toast

/** Short messages to the user, and debug lines to the log. */
object MessageUtils {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun log(message: String) {
        Log.d("App", message)
    }
}
