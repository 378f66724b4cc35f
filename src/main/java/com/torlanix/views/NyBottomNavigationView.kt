package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.announcement.bottomnav.BottomNavItem
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The app's bottom bar (menu bottom_navigation), its items named by BottomNavItem. */
class NyBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs) {

    fun setSelectedItem(item: BottomNavItem) {
        menu.findItem(item.itemId)?.isChecked = true
    }

    fun getItemView(item: BottomNavItem): View? = findViewById(item.itemId)
}
