package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Body of GET /webapi/LocationV2/GetLocationList: the shop's stores.
 */
class LocationListRoot(
    @SerializedName("Data")
    val data: Data? = null
) {
    class Data(
        @SerializedName("List")
        val list: List<Location>? = null
    )

    /** A store: its name, address, phone and opening hours. */
    class Location(
        @SerializedName("Name") val name: String? = null,
        @SerializedName("Address") val address: String? = null,
        @SerializedName("Tel") val tel: String? = null,
        @SerializedName("BusinessHours") val businessHours: String? = null
    )
}
