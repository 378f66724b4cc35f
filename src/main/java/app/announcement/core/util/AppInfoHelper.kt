package app.announcement.core.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.announcement.base.util.DialogAction
import app.announcement.core.helper.PermissionHelper

/**
 * Opens the app's own page in the device's settings (App info), from where it is updated when
 * the app was not installed through the market.
 */
class AppInfoHelper(private val activity: FragmentActivity, private val permissionHelper: PermissionHelper) : DialogAction {
    override fun perform() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
