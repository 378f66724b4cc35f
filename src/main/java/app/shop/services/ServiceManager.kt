package app.shop.services

import android.app.Application
import app.announcement.ApiClientInitializer
import app.announcement.host.ApiHostConfig

/**
 * Starts the app's services: the network clients, on the hosts of the app's settings.
 */
class ServiceManager private constructor() {

    fun init(application: Application) {
        val initializer = ApiClientInitializer(application)
        initializer.appConfig = ApiHostConfig()
        initializer.initApiServices()
    }

    companion object {
        private val instance = ServiceManager()

        @JvmStatic
        fun getInstance(): ServiceManager = instance
    }
}
