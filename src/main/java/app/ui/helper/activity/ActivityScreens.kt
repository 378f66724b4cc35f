package app.ui.helper.activity

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The fragment shown on top: the last one added that is not hidden. */
fun Activity.topFragment(): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { !it.isHidden }

/** The screen shown: the top fragment's class name. */
fun Activity.currentScreen(): String? = topFragment()?.javaClass?.name
