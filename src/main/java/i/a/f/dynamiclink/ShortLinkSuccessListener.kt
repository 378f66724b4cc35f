/*
 * Resumes a suspended coroutine with the created short link as a string, as the success
 * counterpart to the failure listener on the same task.
 */
package i.a.f.dynamiclink

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ShortLinkSuccessListener(private val continuation: Continuation<String>) : OnSuccessListener<ShortDynamicLink> {
    override fun onSuccess(link: ShortDynamicLink) {
        continuation.resume(link.shortLink.toString())
    }

}
