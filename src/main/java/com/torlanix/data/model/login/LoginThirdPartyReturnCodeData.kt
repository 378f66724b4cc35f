/*
 * Holds a session token and a nullable new-registration flag, read from JSON by Gson and made
 * Parcelable through a hand-written format. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order. The token string comes first, then the flag's presence marker
 * and, only when the flag is present, its value.
 */
package com.torlanix.data.model.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoginThirdPartyReturnCodeData(
    @SerializedName("authSessionToken") var token: String?,
    @SerializedName("IsThirdPartyNewRegistered") val isThirdPartyNewRegistered: Boolean? = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(token)
            // A leading 1 marks a present value, a lone 0 marks null
            if (isThirdPartyNewRegistered != null) {
                writeInt(1)
                writeInt(if (isThirdPartyNewRegistered) 1 else 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginThirdPartyReturnCodeData?> {
            override fun createFromParcel(source: Parcel): LoginThirdPartyReturnCodeData {
                // Fields are read in write order. For example, the ints 1,0 rebuild false, 1,1
                // rebuild true, and a single 0 rebuilds null without consuming a second int.
                return LoginThirdPartyReturnCodeData(
                    token = source.readString(),
                    isThirdPartyNewRegistered = if (source.readInt() != 0) source.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<LoginThirdPartyReturnCodeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
