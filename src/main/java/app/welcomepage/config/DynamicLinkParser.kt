/*
 * Resolves the deep link behind a launch intent into a string through Firebase Dynamic Links. For
 * push-launched intents it reads the NotifyMessage extra and resolves CustomField1 only when the
 * target type maps to PaymentType.FullUrl. For other intents it resolves the intent itself.
 * awaitDynamicLink turns the Firebase Task callback into a suspend call.
 */
package app.welcomepage.config

import android.content.Intent
import android.net.Uri
import app.announcement.common.payment.PaymentType
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.data.model.NotifyMessage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DynamicLinkParser {

    suspend fun parse(intent: Intent?): String? {
        return if (isFromGcm(intent)) {
            val message = intent?.extras?.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")
            // A missing message, a null TargetType or a non-FullUrl type gives null rather than an
            // exception.
            val dynamicLink = message?.takeIf { it.TargetType != null &&
                    PaymentType.from(it.TargetType) == PaymentType.FullUrl }?.let {
                val uri = Uri.parse(it.CustomField1)
                FirebaseDynamicLinks.getInstance().getDynamicLink(uri).awaitDynamicLink()
            }
            dynamicLink?.toString()
        } else {
            intent?.let {
                // A null intent gives null, but an intent with no resolvable link throws from
                // awaitDynamicLink.
                FirebaseDynamicLinks.getInstance().getDynamicLink(it).awaitDynamicLink().toString()
            }
        }
    }

    suspend fun Task<PendingDynamicLinkData>.awaitDynamicLink(): Uri {
        return suspendCoroutine { continuation ->
            addOnSuccessListener { pendingDynamicLinkData ->
                val deepLink = pendingDynamicLinkData?.link
                // A success with no data or no link is treated as a failure, so the caller gets
                // either a Uri or an exception.
                if (deepLink != null) {
                    continuation.resume(deepLink)
                } else {
                    continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
                }
            }.addOnFailureListener {
                continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
            }
        }
    }

    fun isFromGcm(intent: Intent?): Boolean {
        val extras = intent?.extras
        val fromWhere = "com.torlanix.welcomepageactivity.fromwhere"
        val fromGcm = "FromGcm"
        // The raw extra is compared with equals, so only the exact string "FromGcm" matches; any
        // other value type fails.
        return extras != null &&
                extras.containsKey(fromWhere) &&
                extras.get(fromWhere) == fromGcm
    }
}
