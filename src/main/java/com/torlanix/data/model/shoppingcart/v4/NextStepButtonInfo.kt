/*
 * Holds whether a next-step button is enabled and the message to show when it is not. It is read
 * from JSON and parcelled in the order enabled flag, then message.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextStepButtonInfo(
    @SerializedName("IsEnable")
    val isEnable: Boolean? = true,

    @SerializedName("ButtonDisableMessage")
    val disableMessage: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The nullable Boolean is written as a presence marker followed by 1 or 0. Null writes
        // only 0, and createFromParcel reads that back as null, not as the true default.
        if (isEnable != null) {
            writeInt(1)
            writeInt(if (isEnable) 1 else 0)
        } else {
            writeInt(0)
        }
        writeString(disableMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextStepButtonInfo> = Creator()
    }

    class Creator : Parcelable.Creator<NextStepButtonInfo> {
        override fun createFromParcel(source: Parcel): NextStepButtonInfo {
            return source.run {
                NextStepButtonInfo(
                    readInt().takeIf { it != 0 }?.let { readInt() != 0 },
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<NextStepButtonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
