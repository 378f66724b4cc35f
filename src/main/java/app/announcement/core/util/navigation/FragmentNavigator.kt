package app.announcement.core.util.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts a fragment into a container of the activity.
 */
class FragmentNavigator {
    @JvmField
    var fragment: Fragment? = null
    @JvmField
    var containerId: Int = 0

    fun navigate(activity: FragmentActivity) {
        val fragment = fragment ?: return
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
}
