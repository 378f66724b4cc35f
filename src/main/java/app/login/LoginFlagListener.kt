/*
 * Adds FLAG_ACTIVITY_CLEAR_TOP to each login route's intent when passed as a route option.
 */
package app.login

import android.content.Intent
import app.router.options.IntentOptions as IntentBuilder

object LoginFlagListener : Function1<IntentBuilder, Unit> {
    override fun invoke(intentBuilder: IntentBuilder) {
        intentBuilder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
