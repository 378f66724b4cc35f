package app.view.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute

object AppHelpers {
    /** A route that shows the fragment with the arguments. */
    @JvmStatic
    fun createFragmentRoute(fragmentClass: Class<out Fragment>, args: Bundle): FragmentRoute =
        FragmentRoute(fragmentClass, args)
}
