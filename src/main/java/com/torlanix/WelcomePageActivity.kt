/*
 * Gates app start-up. With no active network it shows an offline view. Otherwise it runs the
 * welcome page tasks in the lifecycle scope, and on success it opens the main screen the router
 * resolves, passing on the launch extras and any dynamic link or url. A failed task shows a dialog
 * that cannot be cancelled, whose retry calls start again.
 */
package com.torlanix

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.util.TaskScope
import com.torlanix.main.WelcomeOfflineView
import app.shop.router.RouterEngine
import app.welcomepage.WelcomePageComponent
import app.welcomepage.WelcomePageRepository
import app.welcomepage.WelcomePageTasksLauncher
import app.welcomepage.config.DynamicLinkParser
import app.welcomepage.error.WelcomePageErrors
import kotlinx.coroutines.launch

/**
 * The launcher: runs the start-up tasks, reads the dynamic link, then opens the main screen with
 * the launch extras. A failed task shows its display code with a retry.
 */
class WelcomePageActivity : AppCompatActivity() {

    /**
     * Lazy, so applicationContext is read only after onCreate, when the activity has its base
     * context; every retry reuses the same component.
     */
    private val component by lazy { WelcomePageComponent(WelcomePageRepository(applicationContext)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    private fun start() {
        // A null activeNetwork means there is no default network; the offline view replaces the
        // content and no task runs.
        if (getSystemService(ConnectivityManager::class.java).activeNetwork == null) return showOffline()
        lifecycleScope.launch {
            // A non-null result is the failure, which is mapped to the display code shown in the
            // dialog.
            val failure = TaskScope.run(WelcomePageTasksLauncher(component))
            if (failure != null) {
                showError(WelcomePageErrors().apiErrorMapper(failure).displayCode)
                return@launch
            }
            val url = intent.getStringExtra(EXTRA_URL)
            // An EXTRA_URL becomes the data of a copy of the launch intent, so the parser reads it
            // and the original intent stays unchanged.
            val linkIntent = if (url != null) Intent(intent).setData(Uri.parse(url)) else intent
            // a launch without a dynamic link makes the parser throw: it is then a plain launch
            val dynamicLink = try {
                DynamicLinkParser().parse(linkIntent)
            } catch (e: Exception) {
                null
            }
            // A parsed dynamic link takes priority over the raw url. For example, a url with no
            // parsable link is passed as data with isFromDynamicLink false.
            openMain(dynamicLink ?: url, dynamicLink != null)
        }
    }

    private fun openMain(data: String?, isFromDynamicLink: Boolean) {
        // If the router has no class for main, nothing opens and this activity stays on screen.
        val target = RouterEngine.routerService.routeMatcher.match(ROUTE_MAIN) ?: return
        val main = Intent().setClassName(this, target).apply {
            putExtras(intent.extras ?: Bundle())
            putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
            putExtra("com.torlanix.welcomepageactivity.from.fdl", isFromDynamicLink)
            if (data != null) setData(Uri.parse(data))
        }
        startActivity(main)
        // Finishing removes the welcome page from the back stack.
        finish()
    }

    /** Without network: retry starts again, the secondary button opens the network settings. */
    private fun showOffline() {
        setContentView(WelcomeOfflineView(this).apply {
            onPrimaryClick = { start() }
            onSecondaryClick = { startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
        })
    }

    private fun showError(displayCode: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(displayCode)
            .setCancelable(false)
            .setPositiveButton(R.string.welcome_retry) { _, _ -> start() }
            .show()
    }

    companion object {
        const val EXTRA_URL = "com.torlanix.welcomepageactivity.url"
        const val ROUTE_MAIN = "main"
    }
}
