/*
 * Clears focus when the back key is released, before the input method handles the key. The event
 * is still passed on and is never consumed here.
 */
package app.ui.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * Dismiss focus when the back button is pressed on the on-screen keyboard.
 */
open class BackDismissEditText : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            // Acting only on ACTION_UP clears focus once per press, not on both the down and the
            // up event.
            if (event.action == KeyEvent.ACTION_UP) {
                clearFocus()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
