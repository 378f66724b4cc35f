package app.core.product

/** Hears that a sale page failed to load, with the error's message (may be null). */
interface ProductLoadListener {
    fun showErrorMessage(message: String?)
}
