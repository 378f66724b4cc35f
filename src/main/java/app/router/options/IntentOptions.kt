package app.router.options

import android.content.Intent

/** What a route's options may set on the intent it starts. */
class IntentOptions(val intent: Intent) {
    fun setFlags(flags: Int) {
        intent.flags = flags
    }

    fun addFlags(flags: Int) {
        intent.addFlags(flags)
    }
}
