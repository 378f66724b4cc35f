/*
 * One shared instance holds the event handler delegate, which reads null until something assigns
 * it.
 */
package app.shop.common.provider.event

import app.shop.services.DefaultEventHandler

class EventHandlerProvider private constructor() {
    var delegate: DefaultEventHandler? = null

    companion object {
        private val instance = EventHandlerProvider()

        @JvmStatic
        fun getInstance(): EventHandlerProvider = instance
    }
}
