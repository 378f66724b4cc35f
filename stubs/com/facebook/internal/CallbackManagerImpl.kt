// Stand-in for the Facebook SDK's callback manager: results of its request codes go to the callback
// registered for them.
package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

class CallbackManagerImpl : CallbackManager {
    val callbacks = mutableMapOf<Int, (Int, Intent?) -> Unit>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    enum class RequestCodeOffset(private val offset: Int) {
        Login(0);

        fun toRequestCode(): Int = 64206 + offset
    }
}
