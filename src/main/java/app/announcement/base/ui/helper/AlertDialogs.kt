/*
 * Builds and shows an AlertDialog only from the non-null parts passed in.
 */
package app.announcement.base.ui.helper

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Shows an alert with the texts given; a null text leaves its part out. Nothing without a context.
 */
fun showAlertDialog(
    context: Context?,
    title: String?,
    message: String?,
    positiveText: String?,
    positiveListener: DialogInterface.OnClickListener?,
    negativeText: String?,
    negativeListener: DialogInterface.OnClickListener?,
    cancelable: Boolean,
    dismissListener: DialogInterface.OnDismissListener?
): AlertDialog? {
    // Without a context, no dialog is built and the caller gets null.
    if (context == null) return null
    val builder = AlertDialog.Builder(context).setCancelable(cancelable)
    title?.let { builder.setTitle(it) }
    message?.let { builder.setMessage(it) }
    // A null listener still leaves a working button, because AlertDialog dismisses on any button
    // press.
    positiveText?.let { builder.setPositiveButton(it, positiveListener) }
    negativeText?.let { builder.setNegativeButton(it, negativeListener) }
    dismissListener?.let { builder.setOnDismissListener(it) }
    // show builds and displays the dialog, and the result lets the caller dismiss it later.
    return builder.show()
}
