/*
 * Receives deep-link intents, passes what they carry on to WelcomePageActivity as extras, and then
 * closes itself. The extras flag whether the scheme matches the ref_scheme or push_scheme resource
 * and whether the host is one of the third-party payment hosts, and they carry the full URI
 * string.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.shop.StringResources

/**
 * Deep Link redirection [android.app.Activity]
 */
class DeepLinkActivity : Activity() {
    /**
     * Returns false when the intent has no data URI or the URI has no host; otherwise the
     * predicate decides, so callers never handle a null host.
     */
    fun isHostMatched(predicate: (String) -> Boolean): Boolean {
        intent.data?.host?.let { return predicate(it) }
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null scheme never equals a resource string, so both scheme flags are false for
        // scheme-less intents.
        val bundle = Bundle().apply {
            putBoolean(
                "com.torlanix.welcomepageactivity.from.ref",
                intent.scheme == getString(StringResources.ref_scheme)
            )
            putBoolean(
                "com.torlanix.welcomepageactivity.from.pushscheme",
                intent.scheme == getString(StringResources.push_scheme)
            )
            // the deep link comes back from a third-party payment page
            putBoolean(
                "com.torlanix.welcomepageactivity.from.thirdpartypay",
                isHostMatched { host -> host == ThirdPartyPayHost.PAYMENT_RESULT } ||
                    isHostMatched { host -> host == ThirdPartyPayHost.PAYMENT_CALLBACK } ||
                    isHostMatched { host -> host == ThirdPartyPayHost.PAYMENT_RETURN } ||
                    isHostMatched { host -> host == ThirdPartyPayHost.PAYMENT_NOTIFY } ||
                    isHostMatched { host -> host == ThirdPartyPayHost.PAYMENT_CANCEL } ||
                    isHostMatched { host -> host == ThirdPartyPayHost.PAYMENT_FINISH }
            )
            // Stored as null when the intent carried no data URI.
            putString(
                "com.torlanix.welcomepageactivity.url",
                intent.data?.toString()
            )
        }

        startActivity(Intent(this, WelcomePageActivity::class.java).apply { putExtras(bundle) })
        // Finishing right after the start keeps this relay activity out of the back stack.
        finish()
    }
}
