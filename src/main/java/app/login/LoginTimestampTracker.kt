/*
 * Records login start and end times on the activity itself, so the activity and this tracker share
 * one pair of fields. Each elapsed value is the current time minus the stored mark, in
 * milliseconds.
 */
package app.login

import app.login.contract.TimestampTracker
import com.torlanix.module.login.LoginMainActivity

class LoginTimestampTracker(private val activity: LoginMainActivity) : TimestampTracker {
    override fun recordStartTime(): Long {
        activity.startTime = System.currentTimeMillis()
        return activity.startTime
    }

    override fun recordEndTime(): Long {
        activity.endTime = System.currentTimeMillis()
        return activity.endTime
    }

    /**
     * With a start recorded at 1000 and the clock at 4500, this returns 3500.
     */
    override fun getElapsedSinceStart(): Long {
        return System.currentTimeMillis() - activity.startTime
    }

    override fun getElapsedSinceEnd(): Long {
        return System.currentTimeMillis() - activity.endTime
    }
}
