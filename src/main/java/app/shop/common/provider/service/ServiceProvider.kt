/*
 * One shared instance holds the service delegate, which reads null until something assigns it.
 */
package app.shop.common.provider.service

import app.shop.delegate.DefaultServiceDelegate

class ServiceProvider private constructor() {
    var delegate: DefaultServiceDelegate? = null

    companion object {
        private val instance = ServiceProvider()

        @JvmStatic
        fun getInstance(): ServiceProvider = instance
    }
}
