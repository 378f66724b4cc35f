package app.login.di

import android.content.Context
import app.MemberInfoPrefs
import app.base.facebook.FbComponent
import app.base.login.NavigationHelper
import app.base.login.NavigationPredicate
import app.base.module.service.LoginService
import app.login.di.module.LoginModule
import app.member.prefs.MemberDataPrefs
import modules.RefreshManager

/**
 * The login component: what the login module was started with, and the login manager. Written by
 * hand, in the order the login module hands the values over.
 */
class DaggerLoginComponent(
    val loginModule: LoginModule,
    val versionName: String,
    val memberDataPrefs: MemberDataPrefs,
    val memberInfoPrefs: MemberInfoPrefs,
    val navigationHelper: NavigationHelper,
    val refreshManager: RefreshManager,
    val brandLogo: Int,
    val flag: Boolean,
    val navigationPredicate: NavigationPredicate,
    val shopId: Int,
    val context: Context,
    val fbComponent: FbComponent,
    val loginManager: LoginService,
    val extra: Any?
) {
    /** What the login screens keep for the signed-in member; logout clears it. */
    val loginCache: MutableMap<String, Any> = HashMap()
}
