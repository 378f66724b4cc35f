// Stand-in for Firebase Dynamic Links (not served here). A dynamic link is a URI that carries its
// deep link in a "link" query parameter; a short link is built from the builder's parameters.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /** A URI that is no dynamic link gives data without a link. */
    fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData> =
        Tasks.forResult(PendingDynamicLinkData(
            if (dynamicLinkUri.isHierarchical) dynamicLinkUri.getQueryParameter("link")?.let { Uri.parse(it) } else null
        ))

    /** An intent without data carries no dynamic link: the task succeeds with no data. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> {
        val data = intent.data ?: return Tasks.forResult<PendingDynamicLinkData>(null)
        return getDynamicLink(data)
    }

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?
}

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        private val params = linkedMapOf<String, String>()
        private var domainUriPrefix: String = ""

        fun setLink(link: Uri) = apply { params["link"] = link.toString() }
        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }
        fun setGoogleAnalyticsParameters(p: GoogleAnalyticsParameters) = apply { params.putAll(p.values) }
        fun setSocialMetaTagParameters(p: SocialMetaTagParameters) = apply { params.putAll(p.values) }

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(domainUriPrefix).buildUpon()
            params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
            return DynamicLink(builder.build())
        }

        /** The short link is the long one with its parameters; it resolves back through getDynamicLink. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val link = buildDynamicLink().uri
            return Tasks.forResult(object : ShortDynamicLink {
                override val shortLink: Uri? = link
                override val previewLink: Uri? = link.buildUpon().appendQueryParameter("d", "1").build()
            })
        }
    }

    class GoogleAnalyticsParameters private constructor(internal val values: Map<String, String>) {
        class Builder {
            private val values = linkedMapOf<String, String>()
            fun setSource(v: String) = apply { values["utm_source"] = v }
            fun setMedium(v: String) = apply { values["utm_medium"] = v }
            fun setCampaign(v: String) = apply { values["utm_campaign"] = v }
            fun setTerm(v: String) = apply { values["utm_term"] = v }
            fun setContent(v: String) = apply { values["utm_content"] = v }
            fun build() = GoogleAnalyticsParameters(values)
        }
    }

    class SocialMetaTagParameters private constructor(internal val values: Map<String, String>) {
        class Builder {
            private val values = linkedMapOf<String, String>()
            fun setTitle(v: String) = apply { values["st"] = v }
            fun setDescription(v: String) = apply { values["sd"] = v }
            fun setImageUrl(v: Uri) = apply { values["si"] = v.toString() }
            fun build() = SocialMetaTagParameters(values)
        }
    }
}
