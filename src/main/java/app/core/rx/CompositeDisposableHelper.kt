/*
 * Wraps one CompositeDisposable that callers fill through add; the field and the disposables
 * getter return that same instance.
 */
package app.core.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CompositeDisposableHelper {
    @JvmField
    val compositeDisposable = CompositeDisposable()

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // settings (SwitchEmailLangFragment): the tracked disposables
    val disposables: CompositeDisposable
        get() = compositeDisposable
}
