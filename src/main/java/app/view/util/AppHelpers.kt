package app.view.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute

object AppHelpers {
    /** A route that shows the fragment with the arguments. */
    @JvmStatic
    fun createFragmentRoute(fragmentClass: Class<out Fragment>, args: Bundle): FragmentRoute =
        FragmentRoute(fragmentClass, args)

    // The pay page (GlobalPayReadyFragment): an alert's arguments and its URL checks.
    @JvmStatic
    fun createTwoEntryBundle(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        Bundle().apply { putString(key1, value1); putString(key2, value2) }

    @JvmStatic
    fun matchesRegex(regex: String, text: String): Boolean = Regex(regex).matches(text)
}
