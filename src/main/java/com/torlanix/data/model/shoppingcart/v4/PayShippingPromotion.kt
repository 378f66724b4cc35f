/*
 * Pairs a tag and a title, each a styled PayShippingPromotionText, parsed from JSON. It is
 * parcelled as two nested Parcelables, tag first and then title.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayShippingPromotion(
    @SerializedName("Tag")
    val tag: PayShippingPromotionText?,

    @SerializedName("Title")
    val title: PayShippingPromotionText?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. readParcelable uses the text class's loader to
     * resolve the class name stored by writeParcelable, and it returns null wherever a null was
     * written.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<PayShippingPromotionText>(PayShippingPromotionText::class.java.classLoader),
            source.readParcelable<PayShippingPromotionText>(PayShippingPromotionText::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(tag, 0)
        writeParcelable(title, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayShippingPromotion> = object : Parcelable.Creator<PayShippingPromotion> {
            override fun createFromParcel(source: Parcel): PayShippingPromotion = PayShippingPromotion(source)
            override fun newArray(size: Int): Array<PayShippingPromotion?> = arrayOfNulls(size)
        }
    }
}
