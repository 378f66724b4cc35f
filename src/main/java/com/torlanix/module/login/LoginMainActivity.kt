package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.announcement.base.facebook.EventLogger
import app.api.util.ImageLoader
import app.login.LoginPrefsHolder
import app.login.manager.FaTrackingManager
import app.login.manager.ImageLoaderManager
import app.login.manager.ProgressBarManager
import app.login.prefs.PhonePrefs
import app.thirdpartylogin.MainViewModelFactory
import com.torlanix.R
import com.torlanix.module.login.main.LoginMainFragment

/**
 * The login screens (the "login" route): LoginMainFragment, or the step a login route's arguments
 * name (EXTRA_FRAGMENT). A route opened from here comes back as a new intent and its step is
 * stacked over the current one.
 */
class LoginMainActivity : AppCompatActivity() {
    val faTrackingManager = FaTrackingManager()
    lateinit var progressBarManager: ProgressBarManager
    // the same progress bar, and the login's times, as LoginLoadingController and LoginTimestampTracker read them
    val loadingView: View? get() = progressBarManager.progressBar
    var startTime = 0L
    var endTime = 0L
    // LoginToolbarController's toolbar and logo: the screen has neither yet
    var toolbar: androidx.appcompat.widget.Toolbar? = null
    var logoResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImageLoaderManager.getInstance().imageLoader = ImageLoader.getInstance(this)
        val progressBar = ProgressBar(this).apply { visibility = View.GONE }
        progressBarManager = ProgressBarManager(progressBar)
        setContentView(FrameLayout(this).apply {
            addView(FrameLayout(context).apply { id = R.id.id_login_content_frame })
            addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        if (savedInstanceState == null) show(intent, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        show(intent, true)
    }

    private fun show(intent: Intent, stacked: Boolean) {
        val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: LoginMainFragment::class.java.name
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.id_login_content_frame, fragment)
        if (stacked) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** The login view model reads the member's login state from the phone prefs. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        MainViewModelFactory(LoginPrefsHolder(PhonePrefs(this)))

    /** A Facebook sign-in is started from this activity, so its result comes here. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EventLogger.getInstance().facebookLoginHelper.resultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.torlanix.login.fragment"
    }
}
