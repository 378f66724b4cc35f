package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable

/** A product tag the results are filtered by (its group and tag). */
data class SearchItemTag(val groupName: String?, val tagName: String?)

/**
 * What the search results open with (argument "com.torlanix.search.result.ARG"): the keyword, and
 * optionally an order, a price range, a pay and a shipping type, a shop category and product tags.
 */
data class SearchResultFragmentArgument(
    val keyword: String,
    val orderType: String? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
    val payType: String? = null,
    val shippingType: String? = null,
    val shopCategoryId: String? = null,
    val itemTags: List<SearchItemTag> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        dest.writeString(orderType)
        dest.writeString(minPrice)
        dest.writeString(maxPrice)
        dest.writeString(payType)
        dest.writeString(shippingType)
        dest.writeString(shopCategoryId)
        dest.writeInt(itemTags.size)
        itemTags.forEach { dest.writeString(it.groupName); dest.writeString(it.tagName) }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val KEY = "com.torlanix.search.result.ARG"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultFragmentArgument> {
            override fun createFromParcel(p: Parcel) = SearchResultFragmentArgument(
                p.readString() ?: "", p.readString(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString(), List(p.readInt()) { SearchItemTag(p.readString(), p.readString()) })

            override fun newArray(size: Int) = arrayOfNulls<SearchResultFragmentArgument>(size)
        }
    }
}
