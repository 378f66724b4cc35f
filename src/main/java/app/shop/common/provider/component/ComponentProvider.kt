/*
 * A single shared ComponentProvider holds a delegate, null until set, through which callers reach
 * the AppComponent that ComponentDelegate exposes.
 */
package app.shop.common.provider.component

import app.shop.AppComponent

interface ComponentDelegate {
    val appComponent: AppComponent
}

class ComponentProvider private constructor() {
    var delegate: ComponentDelegate? = null

    companion object {
        private val instance = ComponentProvider()

        @JvmStatic
        fun getInstance(): ComponentProvider = instance
    }
}
