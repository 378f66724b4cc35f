/*
 * Links the sheet's behavior to the dialog. Reaching the hidden or collapsed state calls the
 * dialog's hidden listener, and sliding sets the scrim's alpha to the slide offset.
 */
package app.ui.widget

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.base.views.custom.NyBottomSheetDialog

class BottomSheetDialogCallback(private val dialog: NyBottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when(newState) {
            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                dialog.onHiddenListener?.invoke()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        dialog.scrimView?.alpha = slideOffset

        // Offsets at or below 0 run from collapsed toward hidden, so the scrim is removed; an
        // offset of 0.4 keeps it visible at alpha 0.4.
        if (slideOffset <= 0f) {
            dialog.scrimView?.visibility = View.GONE
        } else {
            dialog.scrimView?.let {
                if (it.visibility == View.GONE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }
}
