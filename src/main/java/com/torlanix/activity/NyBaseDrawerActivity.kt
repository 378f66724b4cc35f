package com.torlanix.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.announcement.core.util.ext.ActionBarLevel
import com.torlanix.R

/**
 * An activity with the side drawer: its layout holds a DrawerLayout (drawer_layout) and the drawer
 * (drawer_view); the drawer's opening and closing go to stateLiveData.
 */
open class NyBaseDrawerActivity : AppCompatActivity() {

    enum class DrawerEvent {
        Opened,
        Closed
    }

    lateinit var drawerLayout: DrawerLayout
    lateinit var drawerView: View

    val stateLiveData = MutableLiveData<DrawerEvent>()

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        drawerLayout = findViewById(R.id.drawer_layout)
        drawerView = findViewById(R.id.drawer_view)
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                stateLiveData.value = DrawerEvent.Opened
            }

            override fun onDrawerClosed(drawerView: View) {
                stateLiveData.value = DrawerEvent.Closed
            }
        })
    }

    fun openDrawer() {
        drawerLayout.openDrawer(drawerView)
    }

    fun getToolbar(id: Int): Toolbar = findViewById(id)

    open fun getActionBarLevel(): ActionBarLevel = ActionBarLevel.LevelOne

    // The PX shop home (PxShopMainFragment): whether the drawer is open, as it changes.
    class DrawerStatus(val isOpen: Boolean)

    val drawerStatus: LiveData<DrawerStatus> by lazy {
        Transformations.map(stateLiveData) { DrawerStatus(it == DrawerEvent.Opened) }
    }

    // activity page (ActivityDetailActivity): the title of the support action bar
    fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }
}
