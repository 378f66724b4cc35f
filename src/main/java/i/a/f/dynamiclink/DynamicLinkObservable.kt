/*
 * Turns task-based short dynamic link creation into an RxJava Observable. Subscribing starts a
 * request built from the given parameters, and the task's two listeners pass its outcome into the
 * emitter. A successful request emits the short link as a string. A failed one is reported first
 * and then ends the stream with the same error.
 */
package i.a.f.dynamiclink

import app.core.base.util.ErrorReporter
import app.shared.common.firebase.createShortDynamicLink
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DynamicLinkObservable(private val parameters: DynamicLinkParameters) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The request starts inside subscribe, so each subscription makes its own request and two
        // subscribers cause two link creations.
        createShortDynamicLink(parameters)
                .addOnSuccessListener(ShortLinkEmitterSuccessListener(emitter))
                .addOnFailureListener(ShortLinkEmitterFailureListener(emitter))
    }

    class ShortLinkEmitterSuccessListener(private val emitter: ObservableEmitter<String>) : OnSuccessListener<ShortDynamicLink> {
        override fun onSuccess(link: ShortDynamicLink) {
            emitter.onNext(link.shortLink.toString())
        }
    }

    class ShortLinkEmitterFailureListener(private val emitter: ObservableEmitter<String>) : OnFailureListener {
        override fun onFailure(err: Exception) {
            // The original exception is wrapped with a fixed message for the report, while the
            // subscriber still receives the unwrapped one.
            ErrorReporter.getInstance().report(Exception("Create Firebase Dynamic Link Failed!", err))
            emitter.onError(err)
        }
    }
}
