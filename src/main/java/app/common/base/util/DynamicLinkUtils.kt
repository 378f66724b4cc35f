/*
 * Turns the link service's completion-listener task into a suspending call that resumes with the
 * short link or with the task's failure, and passes exceptions on to the base logger.
 */
package app.common.base.util

import app.shared.common.firebase.createShortDynamicLink
import i.a.f.dynamiclink.DynamicLinkParameters
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The short dynamic link of the parameters' target; fails as the link service fails. */
suspend fun createDynamicLink(parameters: DynamicLinkParameters): String = suspendCancellableCoroutine { cont ->
    createShortDynamicLink(parameters).addOnCompleteListener { task ->
        if (task.isSuccessful) cont.resume(task.result!!.shortLink.toString())
        else cont.resumeWithException(task.exception ?: RuntimeException("dynamic link failed"))
    }
}

/**
 * Only forwards to app.base.util.logException under the same name.
 */
fun logException(e: Throwable) = app.base.util.logException(e)
