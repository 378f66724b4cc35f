/*
 * Shows each emitted value as the message of an alert dialog with an OK button; values are cast to
 * String?, so any other non-null type throws ClassCastException.
 */
package app.promotion.ui.list

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.announcement.AnalyticsStrings

class ErrorMessageObserver<T>(private val context: Context) : Observer<T> {

    override fun onChanged(t: T) {
        AlertDialog.Builder(context)
            .setMessage(t as String?)
            .setPositiveButton(AnalyticsStrings.ok, DialogClickListener.listener)
            .show()
    }
}
