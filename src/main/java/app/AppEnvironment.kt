package app

import android.content.Context
import app.shop.AppComponent

/**
 * The app's context, for code that has none at hand.
 */
class AppEnvironment private constructor() {
    fun getContext(): Context = AppComponent.context

    companion object {
        private val instance = AppEnvironment()

        @JvmStatic
        fun getInstance(): AppEnvironment = instance
    }
}
