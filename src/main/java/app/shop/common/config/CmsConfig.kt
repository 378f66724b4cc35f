package app.shop.common.config

import android.app.Application

class CmsConfig(val application: Application, val isEnabled: Boolean) {
    companion object {
        @JvmStatic
        var instance: CmsConfig? = null
    }
}
