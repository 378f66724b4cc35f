package com.torlanix.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.announcement.MainPopupHost
import app.cytero.dialog.CyteRoDialogController.DialogType

/**
 * The shop home's coupon dialog: a title, a message and a subtitle, and one button.
 */
class ShopHomeDialogFragment(val type: DialogType? = null) : DialogFragment() {
    @JvmField var message: String = ""
    @JvmField var title: String = ""
    @JvmField var subtitle: String = ""
    @JvmField var btnText: String = ""
    @JvmField var onBtnClickListener: OnBtnClickListener? = null

    fun interface OnBtnClickListener {
        fun onClick(btnIndex: Int, buttonId: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(if (subtitle.isEmpty()) message else "$message\n$subtitle")
            .setPositiveButton(btnText) { _, which -> onBtnClickListener?.onClick(0, which) }
            .create()

    /** Closed, it lets the main screen's popup queue show its next popup, as the other popups do. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainPopupHost)?.showNextPopup()
    }
}
