/*
 * Shows a short toast through one shared instance.
 */
package app.message

import android.content.Context
import android.widget.Toast

/** Shows short messages to the user. */
class MessageHelper private constructor() {
    fun show(context: Context?, message: String) {
        // With a null context, this returns without showing anything.
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val instance = MessageHelper()

        @JvmStatic
        fun get(): MessageHelper = instance
    }
}
