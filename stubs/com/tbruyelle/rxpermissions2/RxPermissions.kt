// Stand-in for RxPermissions (not served here): asks the activity for permissions and emits one
// Permission per name as the system answers.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean = false
)

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** The permission state of each name, as it stands now. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.fromArray(*permissions).map { name ->
            Permission(name, isGranted(name), activity.shouldShowRequestPermissionRationale(name))
        }
}
