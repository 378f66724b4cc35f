package com.torlanix.base.views.appcompat

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** Puts a fragment's custom view, logo or title in its activity's support action bar. */
class ActionBarHelper {
    fun setCustomView(view: View, activity: AppCompatActivity?) {
        activity?.supportActionBar?.apply {
            // only the custom view and the title switch; the up or close button stays as the activity set it
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
            customView = view
        }
    }

    fun setLogoView(logoView: ImageView, activity: AppCompatActivity) = setCustomView(logoView, activity)

    fun setTitle(title: CharSequence?, activity: AppCompatActivity?) {
        activity?.supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM)
            this.title = title
        }
    }
}
