package app.shoppingcart.loyaltypoint

import android.view.View

/**
 * Swallows clicks, so a click on the dialog's content does not reach the views behind it.
 */
class NoOpClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View) {
        /*no-op*/
    }

    companion object {
        val instance = NoOpClickListener()
    }
}
