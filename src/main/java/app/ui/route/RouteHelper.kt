package app.ui.route

import androidx.fragment.app.Fragment
import app.announcement.core.util.navigation.FragmentNavigator
import app.ui.navigation.Navigator

/** Opens a fragment, with its arguments, on its own screen with a transition. */
object RouteHelper {
    fun navigate(fragment: Fragment, requestCode: Int, transition: Int): Navigator.Route =
        Navigator.Route(FragmentNavigator.navigate(fragment, requestCode, fragment.arguments), transition)
}
