package app.base.login

import androidx.fragment.app.Fragment

/** Tells the login screens whether a fragment or a class is the web module's. */
interface NavigationPredicate {
    fun isWebViewFragment(fr: Fragment): Boolean
    fun isWebViewClass(navigateClass: Any): Boolean
}
