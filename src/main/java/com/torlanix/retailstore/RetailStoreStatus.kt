package com.torlanix.retailstore

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A progress spinner over the page while the retail store's status is brought up to date. */
class LoadingOverlay(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}

/** Shows the overlay while [update] runs, and takes it down however [update] ends. */
suspend fun showRetailStoreStatus(overlay: LoadingOverlay, update: suspend () -> Unit) {
    overlay.show()
    try {
        update()
    } finally {
        overlay.dismiss()
    }
}
