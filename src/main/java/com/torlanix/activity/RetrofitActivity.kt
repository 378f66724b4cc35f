package com.torlanix.activity

import com.google.android.play.core.appupdate.AppUpdateManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A drawer activity whose calls end with it: their subscriptions are disposed on destroy.
 */
open class RetrofitActivity : NyBaseDrawerActivity() {
    private val disposables = CompositeDisposable()

    /** The store's in-app update. */
    @JvmField
    val appUpdateManager = AppUpdateManager()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
