/*
 * Shares a page by building a dynamic link from the shareable's link and opening share content
 * with that title and link in the activity. It then sends a share analytics event. Failures are
 * logged only when printable is true, cancellation is rethrown, and the progress bar is hidden in
 * every case.
 */
package cms.page

import app.announcement.AnalyticsStrings
import app.common.base.util.createDynamicLink
import app.common.base.util.logException
import app.announcement.analytics.Analytics
import com.torlanix.cms.CustomPageFragment
import i.a.f.dynamiclink.DynamicLinkParameters
import app.share.content.ShareContentBuilder
import app.share.model.Shareable
import java.util.concurrent.CancellationException

suspend fun CustomPageFragment.ShareCoroutine(printable: Boolean, shareable: Shareable) {
    try {
        val shareLink = createDynamicLink(
            DynamicLinkParameters(
                shareable.createLink()
            )
        )

        val builder = ShareContentBuilder()
        builder.title = shareable.title
        builder.link = shareLink
        builder.build().share(activity)

        // Reached only if link creation and sharing did not throw; pageHashCode is passed twice,
        // along with the share link.
        Analytics.tracker()
            .sendEvent(
                getString(AnalyticsStrings.fa_share_button), pageHashCode,
                title, getString(AnalyticsStrings.fa_custom_page),
                pageHashCode, shareLink
            )
    } catch (e: Throwable) {
        if (printable) {
            logException(e)
        }
        if (e is CancellationException) throw e
    } finally {
        hideProgressBar()
    }
}
