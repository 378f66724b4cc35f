/*
 * Builds an alert dialog from arguments that newInstance stores. The title and caption become the
 * dialog text, the positive button opens the link with a view intent, and the negative button just
 * closes. Keeping the values in the argument bundle lets them survive the fragment being
 * recreated.
 */
package com.torlanix.popupad

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * The popup ad: its title and caption; its button opens the ad's link.
 */
class PopupAd : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing link becomes empty, and the open button then only closes the dialog.
        val link = args.getString(ARG_LINK).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_CAPTION))
            .setPositiveButton(R.string.popup_ad_open) { _, _ ->
                if (link.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            .setNegativeButton(R.string.action_close, null)
            .create()
    }

    companion object {
        private const val ARG_TITLE = "com.torlanix.popupad.title"
        private const val ARG_CAPTION = "com.torlanix.popupad.caption"
        private const val ARG_LINK = "com.torlanix.popupad.link"

        @JvmStatic
        fun newInstance(ad: PopupAdWrapper) = PopupAd().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, ad.title)
                putString(ARG_CAPTION, ad.caption)
                putString(ARG_LINK, ad.link)
            }
        }
    }
}
