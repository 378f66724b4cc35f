/*
 * Carries a list's filter through an Intent or Bundle with hand-written Parcelable code, so
 * writeToParcel and createFromParcel must keep the same five-field order.
 */
package com.torlanix.utils

import android.os.Parcel
import android.os.Parcelable

/** A filter a list is opened with: price bounds, primary and secondary filter and where it came from. */
data class SalePageProductFilterArgument(
    val minPrice: String = "",
    val maxPrice: String = "",
    val primaryFilter: String = "",
    val secondaryFilter: String = "",
    val filterSource: String? = null
) : Parcelable {
    /**
     * The order here must match createFromParcel; only filterSource can be written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(minPrice)
        dest.writeString(maxPrice)
        dest.writeString(primaryFilter)
        dest.writeString(secondaryFilter)
        dest.writeString(filterSource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SalePageProductFilterArgument> {
        /**
         * orEmpty turns a null read into the empty-string default for the first four fields;
         * filterSource keeps its null.
         */
        override fun createFromParcel(source: Parcel) = SalePageProductFilterArgument(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readString().orEmpty(), source.readString())

        override fun newArray(size: Int): Array<SalePageProductFilterArgument?> = arrayOfNulls(size)
    }
}
