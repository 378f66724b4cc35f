/*
 * Builds a two-button AppCompat alert from its arguments when the dialog is created, passing the
 * two listener fields as the button handlers.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A question with two answers; title, message and button texts come in the arguments. */
class QuestionDialogFragment : DialogFragment() {
    /**
     * Set before show; held only on this instance, so a recreated fragment has null handlers and
     * its buttons just dismiss.
     */
    var onPositiveClick: DialogInterface.OnClickListener? = null
    var onNegativeClick: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveButtonText"), onPositiveClick)
            .setNegativeButton(args.getString("negativeButtonText"), onNegativeClick)
            .create()
    }
}
