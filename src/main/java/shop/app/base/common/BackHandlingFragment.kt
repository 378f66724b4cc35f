package shop.app.base.common

/** A fragment that may take the back press itself; true when it did. */
interface BackHandlingFragment {
    fun handleBackPressed(): Boolean
}
