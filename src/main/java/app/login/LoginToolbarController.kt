/*
 * Drives the login activity's toolbar: navigation icons are built as tinted selectors in the
 * sub-theme color, and the logo comes from the activity's logo resource. The clear and setLogo
 * calls do nothing when the toolbar is null, while setNavigationIcon and showCustomActionBar throw
 * NullPointerException.
 */
package app.login

import app.R
import app.base.util.ui.AppUtils
import app.announcement.core.util.ext.ThemeColorHelper
import app.announcement.base.ui.theme.ThemeColors
import app.login.view.ToolbarController
import com.torlanix.module.login.LoginMainActivity

class LoginToolbarController(private val activity: LoginMainActivity) : ToolbarController {
    override fun showBackIcon() {
        this.setNavigationIcon(R.drawable.icon_common_back)
    }

    override fun showCloseIcon() {
        this.setNavigationIcon(R.drawable.icon_common_close)
    }

    override fun clearNavigationIcon() {
        activity.toolbar?.navigationIcon = null
    }

    /**
     * The tint falls back to default_sub_theme_color when no sub-theme color is resolved;
     * showBackIcon and showCloseIcon both go through here.
     */
    fun setNavigationIcon(iconRes: Int) {
        val selectors =
            AppUtils.createNavigationSelector(
                activity,
                iconRes = iconRes,
                tintColor = ThemeColorHelper.getInstance()
                    .getColor(ThemeColors.getSubThemeColor(), R.color.default_sub_theme_color)
            )
        activity.toolbar!!.navigationIcon = selectors
    }

    /**
     * Throws if the activity has no support action bar.
     */
    override fun showCustomActionBar() {
        activity.supportActionBar!!.setDisplayShowCustomEnabled(true)
    }

    override fun setLogo() {
        activity.toolbar?.logo = activity.resources.getDrawable(activity.logoResId)
    }

    override fun clearLogo() {
        activity.toolbar?.logo = null
    }
}
