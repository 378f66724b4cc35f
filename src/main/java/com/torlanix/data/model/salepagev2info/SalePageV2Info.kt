package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GetSalePageV2Info. data is a var because the BFF path builds one and sets it.
 */
data class SalePageV2Info(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Data")
    var data: Data? = null
)
