/*
 * Takes the Application from its Builder, and keeps a static instance slot that starts null.
 */
package app.shop.services

import android.app.Application

class ServiceConfig(builder: Builder) {
    val application: Application = builder.application

    class Builder(val application: Application)

    companion object {
        @JvmStatic
        var instance: ServiceConfig? = null
    }
}
