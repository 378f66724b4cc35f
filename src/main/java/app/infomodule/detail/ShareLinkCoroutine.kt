/*
 * Builds a dynamic link for a Shareable and shows share content titled with its name while a
 * loading dialog is up. Dismissing in finally closes the dialog on success and failure alike, and
 * failures are reported only when showErrors is set.
 */
package app.infomodule.detail

import i.a.f.dynamiclink.DynamicLinkParameters
import app.share.content.ShareContentBuilder
import app.share.model.Shareable
import app.common.base.util.createDynamicLink
import app.common.util.ext.reportError
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

class ShareLinkCoroutine(
    private val showErrors: Boolean,
    private val fragment: InfoModuleDetailFragmentV2,
    private val shareable: Shareable,
    private val dialog: LoadingDialogFragment
) {
    suspend fun run() {
        try {
            val link = shareable.createLink()
            val shareUrl = createDynamicLink(DynamicLinkParameters(link))
            val builder = ShareContentBuilder()
            builder.title = shareable.title
            builder.link = shareUrl
            // requireContext throws if the fragment is detached, which also lands in the catch.
            builder.build()
                .show(fragment.requireContext())
        } catch (err: Throwable) {
            if (showErrors) reportError(err)
        } finally {
            dialog.dismiss()
        }
    }
}
