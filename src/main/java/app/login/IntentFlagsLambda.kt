/*
 * Option applied to a route so the launched activity starts a new task and clears whatever task it
 * lands in.
 */
package app.login

import android.content.Intent
import app.router.options.IntentOptions

object IntentFlagsLambda : (IntentOptions) -> Unit {
    override fun invoke(receiver: IntentOptions) {
        receiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
