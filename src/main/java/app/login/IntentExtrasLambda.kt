/*
 * Returns the activity's current intent extras whenever invoked, failing with
 * IllegalStateException instead of returning null when either the intent or its extras are
 * missing.
 */
package app.login

import android.app.Activity
import android.os.Bundle

class IntentExtrasLambda(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent
            ?: throw IllegalStateException(
                "Activity $activity has null intent"
            )
        return intent.extras
            ?: throw IllegalStateException(
                "Activity $activity has null extras"
            )
    }
}
