/*
 * Holds the JSON flag for an overweight cart that has another area delivery type, together with
 * its message.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class Overweight(
    @SerializedName("IsOverweightAndHasOtherAreaDeliveryType")
    val isOverweight: Boolean,

    @SerializedName("OverweightMessage")
    val overweightMessage: String
)
