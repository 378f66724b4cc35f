package app.base.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** How the login screens open the login flow, a fragment or a web fragment. */
interface NavigationHelper {
    fun startLoginFlow(activity: FragmentActivity)
    fun launchFragment(activity: FragmentActivity, aClass: Class<out Fragment>, args: Bundle)
    fun launchWebFragment(activity: FragmentActivity, fr: Fragment, args: Bundle)
}
