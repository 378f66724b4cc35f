/*
 * Tests LocationPermissionHelper with RxPermissions on a Robolectric FragmentActivity, recording
 * each listener callback as a string in calls. With the location permissions granted through the
 * application shadow, only onAllGranted is reported. With nothing granted, the request ends in
 * onPermanentlyDenied. isGranted with no arguments returns false.
 */
package i.a.f.helper

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationPermissionHelperTest {

    /**
     * JUnit makes a new instance of the class for each test, so calls starts empty every time.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : LocationPermissionHelper.PermissionListener {
        override fun onAllGranted() { calls += "allGranted" }
        override fun onPermissionResult(permission: Permission) { calls += "granted:" + permission.name }
        override fun onPermanentlyDenied() { calls += "permanentlyDenied" }
        override fun onRationaleDenied(retry: () -> Unit) { calls += "rationaleDenied" }
        override fun onShowRationale(retry: () -> Unit) { calls += "rationale" }
    }

    @Test
    fun grantedPermissionsGoStraightToAllGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Granting on the application shadow lets the check pass with no dialog, and the assertion
        // right after the request shows the callback has already run.
        shadowOf(activity.application).grantPermissions(*LocationPermissionHelper.locationPermissions)
        val helper = LocationPermissionHelper(RxPermissions(activity))
        helper.requestPermissions(activity, listener, *LocationPermissionHelper.locationPermissions)
        assertEquals(listOf("allGranted"), calls)
    }

    @Test
    fun deniedWithoutRationaleIsPermanentlyDenied() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = LocationPermissionHelper(RxPermissions(activity))
        helper.requestPermissions(activity, listener, *LocationPermissionHelper.locationPermissions)
        // Nothing is granted and no rationale is offered, so the denial is reported as permanent
        // and no other callback is recorded.
        assertEquals(listOf("permanentlyDenied"), calls)
    }

    @Test
    fun noPermissionsCountAsNotGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = LocationPermissionHelper(RxPermissions(activity))
        // Called with no arguments, isGranted returns false, so an empty set of permissions does
        // not count as granted.
        assertEquals(false, helper.isGranted())
    }
}
