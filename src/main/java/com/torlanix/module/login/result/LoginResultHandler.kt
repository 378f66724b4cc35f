package com.torlanix.module.login.result

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.announcement.base.config.AppConfig
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.core.rx.CompositeDisposableHelper
import app.login.afterlogin.AfterLoginHelper
import app.login.manager.LoginMainManager

/** Finishes a login the back end accepted on a screen that is not a login step (the SSO login). */
class LoginResultHandler(
    private val context: Context?,
    private val session: LoginMainManager,
    private val disposables: CompositeDisposableHelper,
) {
    fun handle(loginType: LoginType, callback: LoginCallback?) =
        AfterLoginHelper(context as? FragmentActivity, AppConfig.getShopId(), disposables)
            .afterLogin(loginType, session.authToken ?: "", null, callback ?: LoginCallback(context))
}
