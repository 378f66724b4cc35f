/*
 * Supplies the hosting activity's intent extras on each call, reading the current intent every
 * time and throwing IllegalStateException when the intent or its extras are null.
 */
package app.login

import android.app.Activity
import android.os.Bundle

class ActivityExtrasLambda(private val activity: Activity) : () -> Bundle {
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
