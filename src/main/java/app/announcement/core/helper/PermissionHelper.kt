package app.announcement.core.helper

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Asks for the permissions a screen needs.
 */
class PermissionHelper(val rxPermissions: RxPermissions)
