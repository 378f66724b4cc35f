package app.navigation

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Shows a fragment, with the arguments set on it, in the holder activity. */
class FragmentLauncher private constructor(private val fragmentClass: Class<out Fragment>) {
    var arguments: Bundle? = null

    fun launch(activity: Activity) = FragmentRoute(fragmentClass, arguments).launch(activity)

    companion object {
        @JvmStatic
        fun of(fragmentClass: Class<out Fragment>) = FragmentLauncher(fragmentClass)
    }
}
