/*
 * Builds the offline welcome layout in code: a vertical, centred column holding a message and two
 * buttons. Both buttons share the WelcomeOfflineClickListener class; each gets this view and an
 * index, 0 or 1, that tells the two apart.
 */
package com.torlanix.main

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import unnamed.WelcomeOfflineClickListener

/**
 * The welcome page while the device has no network: a message, "retry" (the primary callback)
 * and "network settings" (the secondary callback).
 */
class WelcomeOfflineView(context: Context) : LinearLayout(context) {
    /**
     * Set by the owner after construction; the view itself never assigns these two fields.
     */
    @JvmField var onPrimaryClick: (() -> Unit)? = null
    @JvmField var onSecondaryClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setText(R.string.welcome_offline_message) })
        addView(Button(context).apply {
            id = R.id.welcome_offline_retry
            setText(R.string.welcome_retry)
            // Index 0 marks the retry button for the shared listener class.
            setOnClickListener(WelcomeOfflineClickListener(0, this@WelcomeOfflineView))
        })
        addView(Button(context).apply {
            id = R.id.welcome_offline_settings
            setText(R.string.welcome_offline_settings)
            // Index 1 marks the network-settings button.
            setOnClickListener(WelcomeOfflineClickListener(1, this@WelcomeOfflineView))
        })
    }
}
