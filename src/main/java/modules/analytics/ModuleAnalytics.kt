package modules.analytics

import androidx.fragment.app.Fragment
import modules.Module

interface ModuleAnalytics : Module {
    fun start()

    /** The page the shop home shows for this fragment: the fragment, or a wrapper that tracks it. */
    fun wrapFragment(fragment: Fragment): Fragment = fragment
}
