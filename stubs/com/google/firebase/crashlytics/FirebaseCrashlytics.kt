// Stand-in for Firebase Crashlytics (not served here): records the user id and custom keys in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var userId: String? = null
        private set
    val customKeys: MutableMap<String, String> = linkedMapOf()
    val recordedExceptions: MutableList<Throwable> = mutableListOf()
    val logs: MutableList<String> = mutableListOf()

    fun setUserId(id: String) { userId = id }
    fun setCustomKey(key: String, value: String) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Int) { customKeys[key] = value.toString() }
    fun setCustomKey(key: String, value: Boolean) { customKeys[key] = value.toString() }
    /**
     * Unlike Crashlytics, which reports non-fatal exceptions to its service, this stub only lists
     * them in memory.
     */
    fun recordException(throwable: Throwable) { recordedExceptions.add(throwable) }
    fun log(message: String) { logs.add(message) }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
