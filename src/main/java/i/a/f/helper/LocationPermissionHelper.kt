/*
 * Checks and requests runtime permissions through RxPermissions and turns the results into
 * listener callbacks. A request first checks whether everything is already granted. If not, the
 * listener is asked to show a rationale when each permission is either granted or
 * rationale-worthy; otherwise the request is made at once. PermissionObserver records each result,
 * reports granted ones as they arrive, and on completion picks one outcome for the whole set.
 * Where it offers a retry, the retry repeats the same request.
 */
package i.a.f.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

class LocationPermissionHelper(private val mRxPermissions: RxPermissions) : PermissionChecker {

    companion object {
        @JvmField
        val locationPermissions: Array<String> = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * Used by the first request and by both retry paths, so every retry runs a fresh
         * requestEach with a new observer.
         */
        private fun requestAndNotify(helper: LocationPermissionHelper, listener: PermissionListener, vararg permissions: String) {
            helper.mRxPermissions.requestEach(*permissions)
                    .subscribeWith(PermissionObserver(helper = helper, listener = listener, permissions = arrayOf(*permissions)))
        }
    }

    override fun isGranted(vararg permissions: String): Boolean {
        // An empty list counts as not granted. With no permissions, requestPermissions therefore
        // skips onAllGranted, and since all over an empty list is true, it goes to
        // onShowRationale.
        if (permissions.isEmpty()) return false
        permissions.forEach { permission ->
            if (!mRxPermissions.isGranted(permission)) return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    fun requestPermissions(activity: Activity, listener: PermissionListener, vararg permissions: String) {
        if (!isGranted(*permissions)) {
            // True only when each permission is granted or the system says a rationale should be
            // shown. For example, one granted permission plus one previously denied with rationale
            // gives true. A permission never asked before returns false from
            // shouldShowRequestPermissionRationale, so it is requested directly.
            permissions.all { mRxPermissions.isGranted(it)
                    || activity.shouldShowRequestPermissionRationale(it) }
                    .let {
                        // Observable.just emits the boolean synchronously during subscribeWith, so
                        // the branch below runs before requestPermissions returns.
                        Observable.just(it)
                                .subscribeWith(object : DisposableObserver<Boolean>() {
                                    override fun onComplete() {}

                                    override fun onNext(o: Boolean?) {
                                        if (o!!) listener.onShowRationale { requestAndNotify(this@LocationPermissionHelper, listener, *permissions) }
                                        else { requestAndNotify(this@LocationPermissionHelper, listener, *permissions) }
                                    }

                                    override fun onError(e: Throwable) {}
                                })
                    }
        } else { listener.onAllGranted() }
    }

    private class PermissionObserver(private val helper: LocationPermissionHelper, private val listener: PermissionListener, private val permissions: Array<String>) : DisposableObserver<Permission>() {
        /**
         * Every requested name starts at null in request order, so any name that never gets a
         * result keeps onComplete in the OTHER case.
         */
        private val permissionStates: LinkedHashMap<String, Permission?> = permissions.associateBy({ it }, { null }).toMutableMap() as LinkedHashMap<String, Permission?>

        override fun onNext(permission: Permission) {
            permissionStates[permission.name] = permission
            // Granted permissions are reported one at a time, while denied ones only show up in
            // the final outcome.
            if (permission.granted) listener.onPermissionResult(permission)
        }

        /**
         * Errors are dropped, so onComplete never runs and no outcome callback fires after an
         * error.
         */
        override fun onError(e: Throwable) { }

        override fun onComplete() {
            permissionStates.values
                    .let {
                        // The checks run in order, so a missing result outranks any denial and a
                        // rationale denial outranks a permanent one. For example, one granted, one
                        // denied with rationale and one denied without gives RATIONAL_DENIED.
                        when (when {
                            it.any { it == null } -> PermissionResult.OTHER
                            it.any { (it != null && !it.granted && it.shouldShowRequestPermissionRationale) } -> PermissionResult.RATIONAL_DENIED
                            // A denial for which no rationale should be shown is treated as
                            // permanent.
                            it.any { (it != null && !it.granted) } -> PermissionResult.UNRATIONAL_DENIED
                            else -> PermissionResult.ALL_GRANTED
                        }) {
                            // When any permission has no result, no callback is made.
                            PermissionResult.OTHER -> { }
                            PermissionResult.ALL_GRANTED -> listener.onAllGranted()
                            PermissionResult.UNRATIONAL_DENIED -> listener.onPermanentlyDenied()
                            PermissionResult.RATIONAL_DENIED -> listener.onRationaleDenied(retry = { requestAndNotify(helper, listener, *permissions) })
                        }
                    }
        }
    }

    enum class PermissionResult {
        ALL_GRANTED,
        RATIONAL_DENIED,
        UNRATIONAL_DENIED,
        OTHER
    }

    /**
     * onShowRationale and onRationaleDenied both receive a retry lambda that re-runs the same
     * permission request.
     */
    interface PermissionListener {
        fun onAllGranted()
        fun onPermissionResult(permission: Permission)
        fun onPermanentlyDenied()
        fun onRationaleDenied(retry: () -> Unit)
        fun onShowRationale(retry: () -> Unit)
    }
}
