/*
 * Sealed cart states: loading, idle, retry, cancel, refresh, or failure with message.
 */
package app.cart.addtocart

sealed class CartEvent {
    object Loading : CartEvent()
    object Retry : CartEvent()
    object Cancel : CartEvent()
    object Idle : CartEvent()
    object Refresh : CartEvent()
    data class Failed(val message: String) : CartEvent()
}
