package app.login

import android.content.Intent
import app.router.options.IntentOptions

/**
 * Opens the main screen from any context, returning to the one already open instead of stacking
 * another.
 */
object MainRouteOptionLambda : (IntentOptions) -> Unit {
    override fun invoke(receiver: IntentOptions) {
        receiver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
