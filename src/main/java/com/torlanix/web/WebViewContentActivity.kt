package com.torlanix.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import closemenu.CloseListener
import com.torlanix.R
import com.torlanix.base.menu.closeview.CloseActionProvider

/**
 * Shows one web page fragment (a WebViewWithControlsFragment, named with its arguments in the
 * intent) under the action bar. Back goes to the fragment first (its WebView history, or a page
 * that holds back), then closes the activity. updateToolbarMenu switches the bar between the back
 * arrow and a close button.
 */
class WebViewContentActivity : AppCompatActivity() {
    private var showClose = false
    private var hideBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        prepareContent()
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        }
    }

    /** Readies the action bar for the page: its back arrow, unless hidden by updateToolbarMenu. */
    fun prepareContent() {
        supportActionBar?.setDisplayHomeAsUpEnabled(!hideBack)
    }

    /**
     * showClose puts a close button in the bar, which closes the page; hideBack takes the back
     * arrow away.
     */
    fun updateToolbarMenu(showClose: Boolean, hideBack: Boolean) {
        if (this.showClose == showClose && this.hideBack == hideBack) return
        this.showClose = showClose
        this.hideBack = hideBack
        prepareContent()
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.close_menu, menu)
        (MenuItemCompat.getActionProvider(menu.findItem(R.id.action_navi_close)) as? CloseActionProvider)
            ?.closeListener = object : CloseListener {
                override fun onCloseClick() = finish()
            }
        return true
    }

    /** Runs after the page's own onCreateOptionsMenu, which may ask for the close button. */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_navi_close)?.isVisible = showClose
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(R.id.content_frame) as? WebViewWithControlsFragment
        if (page?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.torlanix.web.fragment"
        const val EXTRA_ARGS = "com.torlanix.web.args"

        /** Opens the fragment with its arguments; the URL goes in WebViewWithControlsFragment.EXTRA_URL. */
        @JvmStatic
        fun intent(context: Context, fragment: Class<out WebViewWithControlsFragment>, args: Bundle?): Intent =
            Intent(context, WebViewContentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.name)
                .putExtra(EXTRA_ARGS, args)
    }
}
