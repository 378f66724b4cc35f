/*
 * Keeps an Application, with a static instance slot that starts null.
 */
package app.shop.common.holder

import android.app.Application

class ApplicationHolder(val application: Application) {
    companion object {
        @JvmStatic
        var instance: ApplicationHolder? = null
    }
}
