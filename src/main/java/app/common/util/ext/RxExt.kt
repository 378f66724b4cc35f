package app.common.util.ext

import app.core.base.util.ErrorReporter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

/** Runs the call on the io scheduler, delivers on the main thread and drops null replies. */
fun <T> Flowable<T>.applyTransformerChecked(): Flowable<T & Any> =
    subscribeOn(Schedulers.io())
        .filter { it != null }
        .map { it!! }
        .observeOn(AndroidSchedulers.mainThread())

/** A subscriber that hands each value to onNext and reports errors. */
fun <T> toObserver(onNext: (T) -> Unit): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
    override fun onNext(t: T) = onNext(t)
    override fun onError(t: Throwable) = reportError(t)
    override fun onComplete() = Unit
}

fun reportError(throwable: Throwable) {
    ErrorReporter.getInstance().report(throwable)
}

@JvmName("reportErrorOf")
fun Throwable.reportError() = reportError(this)
