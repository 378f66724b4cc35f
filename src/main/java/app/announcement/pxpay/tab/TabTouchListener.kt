package app.announcement.pxpay.tab

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch on a PX home tab and runs [onTap] when the finger lifts, so the tab changes
 * only as [onTap] decides.
 */
class TabTouchListener(private val onTap: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) onTap()
        return true
    }
}
