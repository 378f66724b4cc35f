/*
 * Shows a cancelable dialog whose content is a NotInstallView built on first use, and logs an
 * analytics view event each time the dialog's view is created. The dialog asks for the content
 * through createCustomView. That call reads customViewLazy, whose factory builds the view and a
 * NotInstallPresenter from the fragment's context and the fragment itself.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.announcement.AnalyticsStrings
import app.announcement.analytics.Analytics
import app.announcement.pxpay.NotInstallPresenter
import app.announcement.pxpay.NotInstallView
import app.announcement.util.CoroutineUtils
import com.torlanix.base.views.dialog.CustomViewDialogFragment

class PXPayNotInstallDialogFragment : CustomViewDialogFragment() {

    /**
     * The factory runs when value is first read in createCustomView, so it must not be read before
     * the fragment is attached to a context.
     */
    private val customViewLazy: Lazy<NotInstallView> = CoroutineUtils.createLazy(CustomViewFactory())

    override fun createCustomView(): View {
        return customViewLazy.value
    }

    override fun onDismissCustomView() {
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The event is logged before super.onCreateView builds the dialog view. It logs again
        // every time the view is recreated, not only the first time the dialog is shown.
        Analytics.tracker().trackCustomView(
                getString(AnalyticsStrings.fa_pxpay_check_install_view_type),
                getString(AnalyticsStrings.custom_view_pxpay_not_install_title),
                getString(AnalyticsStrings.fa_pxpay_not_install_id),
                true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private inner class CustomViewFactory : () -> NotInstallView {
        override fun invoke(): NotInstallView {
            // A null context, before attach or after detach, fails here with a
            // NullPointerException instead of building a view on a null context.
            val context = context ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context")

            return NotInstallView(context, NotInstallPresenter(context, this@PXPayNotInstallDialogFragment))
        }
    }
}
