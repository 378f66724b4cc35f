package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /webapi/SalePage/GetSalepageDataByIds: the sale pages of the ids asked that the shop
 * holds (the browse history, NorvaBexFragment).
 */
class TelreMexByIds(
    @SerializedName("Data")
    val data: List<SalePageShort>? = null
)
