/*
 * Wraps an Application, with a static instance slot that starts null.
 */
package app.shop.common.util.helper

import android.app.Application

class ResourceHelper(val application: Application) {
    companion object {
        @JvmStatic
        var instance: ResourceHelper? = null
    }
}
