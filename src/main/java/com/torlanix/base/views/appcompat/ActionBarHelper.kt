package com.torlanix.base.views.appcompat

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** Puts a fragment's custom view, logo or title in its activity's support action bar. */
class ActionBarHelper {
    fun setCustomView(view: View, activity: AppCompatActivity?) {
        activity?.supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            customView = view
        }
    }

    fun setLogoView(logoView: ImageView, activity: AppCompatActivity) = setCustomView(logoView, activity)

    fun setTitle(title: CharSequence?, activity: AppCompatActivity?) {
        activity?.supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_TITLE
            this.title = title
        }
    }
}
