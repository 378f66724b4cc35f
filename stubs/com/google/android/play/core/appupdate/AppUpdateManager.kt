// Stand-in for Play Core's in-app update (Google Play is not here): it reports no update unless a
// test sets one with setAvailableUpdate, and records the update flows started.
package com.google.android.play.core.appupdate

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AppUpdateInfo(
    private val availability: Int,
    private val allowedTypes: Set<Int>
) {
    fun updateAvailability(): Int = availability

    fun isUpdateTypeAllowed(type: Int): Boolean = type in allowedTypes
}

class AppUpdateManager {
    fun getAppUpdateInfo(): Task<AppUpdateInfo> = Tasks.forResult(available ?: AppUpdateInfo(UPDATE_NOT_AVAILABLE, emptySet()))

    @Throws(android.content.IntentSender.SendIntentException::class)
    fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
        startedFlows.add(requestCode)
        return true
    }

    companion object {
        const val UPDATE_NOT_AVAILABLE = 1

        private var available: AppUpdateInfo? = null

        /** The request codes of the update flows started. */
        @JvmField
        val startedFlows: MutableList<Int> = mutableListOf()

        /** For tests: the update the store reports from now on (null: none). */
        @JvmStatic
        fun setAvailableUpdate(info: AppUpdateInfo?) {
            available = info
        }
    }
}
