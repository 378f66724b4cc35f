/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package app.login.socialsignin.register

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
