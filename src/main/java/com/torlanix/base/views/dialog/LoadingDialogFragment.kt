package com.torlanix.base.views.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A modal spinner shown while a page works. */
open class LoadingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }

    /** Closes the spinner once shown, also when its show's transaction has not run yet; else nothing. */
    override fun dismiss() {
        @Suppress("DEPRECATION")
        if (fragmentManager != null) super.dismissAllowingStateLoss()
    }
}
