/*
 * Bundles the target URL with optional analytics and social preview data for creating one dynamic
 * link.
 */
package i.a.f.dynamiclink

data class DynamicLinkParameters(
        val targetUrl: String,
        val analyticsInfo: AnalyticsInfo? = null,
        val socialMetaTag: SocialMetaTag? = null)
