/*
 * Builds a Firebase short dynamic link request from DynamicLinkParameters. The link domain comes
 * from AppConfig and the target URL is the deep link. The analytics and social preview blocks are
 * added only when they are present. The returned Task completes later with the short link or a
 * failure.
 */
package app.shared.common.firebase

import android.net.Uri
import app.announcement.base.config.AppConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import i.a.f.dynamiclink.DynamicLinkParameters

/**
 * A short dynamic link on the shop's link domain to the target URL, with the analytics and link
 * preview given.
 */
fun createShortDynamicLink(parameters: DynamicLinkParameters): Task<ShortDynamicLink> {
    val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setDomainUriPrefix(AppConfig.getDynamicLinkDomain())
        .setLink(Uri.parse(parameters.targetUrl))
    // Each analytics field is set only when it is non-null, so a null value is never passed to the
    // builder.
    parameters.analyticsInfo?.let { info ->
        builder.setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().apply {
            info.source?.let { setSource(it) }
            info.medium?.let { setMedium(it) }
            info.campaign?.let { setCampaign(it) }
            info.term?.let { setTerm(it) }
            info.content?.let { setContent(it) }
        }.build())
    }
    parameters.socialMetaTag?.let { tag ->
        builder.setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().apply {
            tag.title?.let { setTitle(it) }
            tag.description?.let { setDescription(it) }
            tag.imageUrl?.let { setImageUrl(Uri.parse(it)) }
        }.build())
    }
    // The caller gets the short link, or the error, through the returned Task.
    return builder.buildShortDynamicLink()
}
