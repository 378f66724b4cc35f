/*
 * Maps the integer codes 0 to 2 to statuses. fromInt throws NoSuchElementException for any other
 * code.
 */
package com.torlanix.data.model.shoppingcart.v4

enum class PayShippingIntersectionStatus(val value: Int) {
    Normal(0),
    NoIntersection(1),
    OverseaNoIntersection(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = PayShippingIntersectionStatus.values().first { it.value == value }
    }
}
