/*
 * Builds an AppCompat alert from the fragment's arguments when the dialog is created; the click
 * listeners are plain fields the caller sets before showing it.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An alert from its arguments: "title", "message", "positiveButtonText", "negativeButtonText"
 * (a button shows when its text is given) and "cancelable".
 */
class AlertDialogFragment : DialogFragment() {
    /**
     * Not kept in the arguments, so after recreation these are null and a click just dismisses.
     */
    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException when no arguments were set.
        val args = requireArguments()
        isCancelable = args.getBoolean("cancelable", true)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
        args.getString("positiveButtonText")?.let { builder.setPositiveButton(it, positiveListener) }
        args.getString("negativeButtonText")?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }
}
