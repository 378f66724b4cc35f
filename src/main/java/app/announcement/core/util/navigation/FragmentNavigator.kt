package app.announcement.core.util.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import app.announcement.navigation.ActivityLauncher
import com.torlanix.ContentFragmentHolderActivity

/**
 * Puts a fragment into a container of the activity.
 */
class FragmentNavigator {
    @JvmField
    var fragment: Fragment? = null
    @JvmField
    var containerId: Int = 0

    // TelriNex reminder's customer service (ActionClickListener): a fragment class opened with its
    // arguments in ContentFragmentHolderActivity.
    @JvmField
    var fragmentClass: Class<out Fragment>? = null
    @JvmField
    var arguments: Bundle? = null

    fun open(context: android.content.Context) {
        val fragmentClass = fragmentClass ?: return
        context.startActivity(ContentFragmentHolderActivity.intent(context, fragmentClass, arguments))
    }

    fun navigate(activity: FragmentActivity) {
        val fragment = fragment ?: return
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    // The PX shop home (PxShopMainFragment): a fragment opened on its own screen.
    companion object {
        @JvmStatic
        fun forFragment(fragmentClass: Class<out Fragment>): FragmentNavigator =
            FragmentNavigator().also { it.fragmentClass = fragmentClass }


        /** Shows the fragment with the arguments in ContentFragmentHolderActivity, when started. */
        @JvmStatic
        fun navigate(fragment: Fragment, requestCode: Int, args: Bundle?): ActivityLauncher =
            ActivityLauncher { context -> ContentFragmentHolderActivity.intent(context, fragment.javaClass, args) }
    }
}
