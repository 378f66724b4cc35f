/*
 * Holds display text with its text color and background color as strings. It is read from JSON and
 * parcelled as three strings in the fixed order text, color, background color.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayShippingPromotionText(
    @SerializedName("Text")
    val text: String?,

    @SerializedName("Color")
    val color: String?,

    @SerializedName("BackgroundColor")
    val backgroundColor: String?
) : Parcelable {
    /**
     * Reads the three strings back in the order writeToParcel writes them. Swapping the order on
     * either side would put the colors into the wrong fields, and null strings come back as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(color)
        writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayShippingPromotionText> = object : Parcelable.Creator<PayShippingPromotionText> {
            override fun createFromParcel(source: Parcel): PayShippingPromotionText = PayShippingPromotionText(source)
            override fun newArray(size: Int): Array<PayShippingPromotionText?> = arrayOfNulls(size)
        }
    }
}
