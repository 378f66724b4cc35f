/*
 * Stateless singleton that closes whichever dialog it is attached to, whatever button was pressed.
 */
package app.login.checksum

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
