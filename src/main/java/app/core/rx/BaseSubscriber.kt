package app.core.rx

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/**
 * A subscriber that handles only what it overrides; an error it does not handle is logged.
 */
open class BaseSubscriber<T> : DisposableSubscriber<T>() {
    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {
        Log.w("BaseSubscriber", e)
    }

    override fun onComplete() {}
}
