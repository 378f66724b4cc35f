package app.toolkit.android.view

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Toast

object ViewExtensions {
    /** Clicks within intervalMillis of the last one that ran are dropped. */
    @JvmStatic
    fun setOnThrottledClickListener(view: View, intervalMillis: Long, onClick: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMillis) {
                last = now
                onClick()
            }
        }
    }

    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** The child with this id, looked up on first use. */
    @JvmStatic
    fun bindView(view: View, id: Int): Lazy<View> = lazy { view.findViewById<View>(id) }
}
