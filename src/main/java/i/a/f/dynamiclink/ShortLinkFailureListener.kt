/*
 * Connects a failed short dynamic link task to a coroutine: the error is reported, and then the
 * suspended caller resumes by throwing that same exception.
 */
package i.a.f.dynamiclink

import app.core.base.util.ErrorReporter
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ShortLinkFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        ErrorReporter.getInstance().report(Exception("Create Firebase Dynamic Link Failed!", exception))
        continuation.resumeWithException(exception)
    }
}
