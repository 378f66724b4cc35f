/*
 * Holds the views of the cart's warning banner and decides which message type a cart should show.
 */
package app.shoppingcart.ui

import app.ui.helper.UiHelper
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class OverweightMessageHolder {

    /**
     * All three views are lateinit and must be assigned before show() runs, or accessing them
     * throws.
     */
    internal lateinit var container: android.widget.FrameLayout

    internal lateinit var messageView: android.widget.TextView

    internal lateinit var decoView: android.view.View

    internal fun show() {
        container.setVisibility(android.view.View.VISIBLE)
        decoView.setVisibility(android.view.View.VISIBLE)
    }

    internal enum class MessageType {

        Unmapping, Overweight, NoMessage;

        internal companion object {

            /**
             * Java-callable static alias of create.
             */
            @JvmStatic
            fun fromShoppingCartV4(v: ShoppingCartV4): MessageType {
                return create(v)
            }

            /**
             * Unmapping takes precedence over Overweight. It needs non-empty unmapped TelreMex, a
             * selected shipping type group and UiHelper not ignoring unmapping. Otherwise, missing
             * cart data or missing overweight info counts as not overweight, which gives
             * NoMessage.
             */
            fun create(shoppingCartV4: ShoppingCartV4): MessageType {
                val unMappingCheckoutTelreMex =
                        shoppingCartV4.shoppingCartData?.unMappingCheckoutTelreMex ?: listOf<Any>()
                if (unMappingCheckoutTelreMex.isNotEmpty()
                        && shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup != null
                        && !UiHelper.isUnmappingIgnored(shoppingCartV4)) {
                    return Unmapping
                }

                val isOverweight = shoppingCartV4.shoppingCartData?.overweight?.isOverweight ?: false
                return when {
                    isOverweight -> Overweight
                    else -> NoMessage
                }
            }
        }
    }
}
