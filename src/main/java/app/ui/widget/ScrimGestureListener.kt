/*
 * Maps gestures on a scrim to its click. A single tap calls callOnClick, and every callback that
 * returns a Boolean returns true, which claims scrolls and flings as well.
 */
package app.ui.widget

import android.view.GestureDetector
import android.view.MotionEvent
import com.torlanix.base.views.custom.ScrimView

class ScrimGestureListener(private val scrim: ScrimView) : GestureDetector.OnGestureListener{
    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        scrim.callOnClick()
        return true
    }

    /**
     * Returning true from onDown lets the detector receive the rest of the gesture, including the
     * tap.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent?) {

    }
}
