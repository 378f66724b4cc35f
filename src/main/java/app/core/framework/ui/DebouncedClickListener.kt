package app.core.framework.ui

import android.os.SystemClock
import android.view.View

/** A click listener that lets one click through per interval (ms); the others are dropped. */
abstract class DebouncedClickListener(private val interval: Long) : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onDebouncedClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onDebouncedClick(view)
    }
}
