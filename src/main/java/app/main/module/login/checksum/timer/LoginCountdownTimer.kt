package app.main.module.login.checksum.timer

import android.os.Handler
import android.os.Looper

/** A countdown of whole seconds on the main thread; its tickers post themselves through it. */
class LoginCountdownTimer(private val durationMillis: Long) : Handler(Looper.getMainLooper()) {
    var mSeconds: Long = durationMillis / 1000

    /** Starts the count again from the full duration. */
    fun startTimer() {
        mSeconds = durationMillis / 1000
    }
}
