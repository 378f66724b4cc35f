/*
 * Hosts a single fragment whose class name and argument bundle come from the intent, which the
 * companion intent function builds. The fragment is created with the fragment manager's factory.
 * deliverResult passes a ContentResult back as this activity's result and then finishes.
 */
package com.torlanix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.announcement.content.ContentResult
import app.announcement.content.fragment.holder.ContentFragmentHost

/**
 * Shows one fragment, named with its arguments in the intent; the fragment's result ends it.
 */
class ContentFragmentHolderActivity : AppCompatActivity(), ContentFragmentHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_fragment_holder)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it here would stack a second copy.
        if (savedInstanceState == null) {
            // Without a fragment name the activity finishes at once.
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        }
    }

    override fun deliverResult(result: ContentResult) {
        // This sets the code and data that the activity which started this one for a result
        // receives.
        setResult(result.resultCode, result.data)
        finish()
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.torlanix.content.fragment"
        const val EXTRA_ARGS = "com.torlanix.content.args"

        @JvmStatic
        fun onContentResult(host: ContentFragmentHost, result: ContentResult) = host.deliverResult(result)

        @JvmStatic
        fun intent(context: Context, fragment: Class<out Fragment>, args: Bundle?): Intent =
            Intent(context, ContentFragmentHolderActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.name)
                .putExtra(EXTRA_ARGS, args)
    }
}
