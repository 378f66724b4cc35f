package app.base.facebook

/**
 * The app's Facebook component, handed to the login component.
 */
class FbComponent private constructor() {
    companion object {
        private val instance = FbComponent()

        @JvmStatic
        fun getInstance(): FbComponent = instance
    }
}
