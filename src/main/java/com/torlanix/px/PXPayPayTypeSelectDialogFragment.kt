/*
 * Shows a cancelable dialog whose content is a PayTypeSelectView built on first use, and logs an
 * analytics view event when the dialog's view is created. The content path is createCustomView,
 * then customViewLazy, then CustomViewFactory. The factory builds the view with a PayTypePresenter
 * that receives only this fragment, not the context. Its event shares the view-type key used by
 * the not-installed dialog but has its own title and id.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.announcement.AnalyticsStrings
import app.announcement.analytics.Analytics
import app.announcement.pxpay.PayTypePresenter
import app.announcement.pxpay.PayTypeSelectView
import app.announcement.util.CoroutineUtils
import com.torlanix.base.views.dialog.CustomViewDialogFragment

class PXPayPayTypeSelectDialogFragment : CustomViewDialogFragment() {

    /**
     * Reading value in createCustomView runs the factory, which needs the fragment to already have
     * a context.
     */
    private val customViewLazy: Lazy<PayTypeSelectView> = CoroutineUtils.createLazy(CustomViewFactory())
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
        // Logged before the superclass builds the view, so every recreation of the dialog view
        // logs again.
        Analytics.tracker().trackCustomView(
                getString(AnalyticsStrings.fa_pxpay_check_install_view_type),
                getString(AnalyticsStrings.costum_view_pxpay_pay_type_close_title),
                getString(AnalyticsStrings.fa_pxpay_type_select_id),
                true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private inner class CustomViewFactory : () -> PayTypeSelectView {
        override fun invoke(): PayTypeSelectView {
            // Before attach or after detach the context is null, and the factory fails with a
            // NullPointerException.
            val context = context ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context")

            return PayTypeSelectView(context, PayTypePresenter(this@PXPayPayTypeSelectDialogFragment))
        }
    }
}
