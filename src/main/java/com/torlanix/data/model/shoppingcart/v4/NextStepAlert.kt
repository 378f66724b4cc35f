/*
 * Carries a next-step popup: a main message, a flag for whether to show it, and optional left and
 * right buttons. Gson fills it from JSON through the SerializedName keys, and it travels between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order: message, popup flag, left button, right button. Each nullable
 * non-string field is preceded by an int presence marker, and each ButtonAction is written inline
 * and read back through ButtonAction.CREATOR rather than by class name.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextStepAlert(
    @SerializedName("MainMessage")
    val message: String?,

    @SerializedName("IsShowPopup")
    val isShowPopup: Boolean?,

    @SerializedName("LeftButton")
    val leftButton: ButtonAction?,

    @SerializedName("RightButton")
    val rightButton: ButtonAction?
) : Parcelable {
    /**
     * No special objects such as file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(message)
        // A nullable Boolean takes a presence marker and then a value. False writes 1,0, true
        // writes 1,1, and null writes a lone 0 with nothing after it.
        if (isShowPopup != null) {
            writeInt(1)
            writeInt(if (isShowPopup) 1 else 0)
        } else {
            writeInt(0)
        }

        if (leftButton != null) {
            writeInt(1)
            // The button's three strings follow the marker directly with no class name, so the
            // reader must already know that a ButtonAction comes next.
            leftButton.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }

        if (rightButton != null) {
            writeInt(1)
            rightButton.writeToParcel(dest, 0) }
        else {
            writeInt(0)
        }
        Unit
    }

    data class ButtonAction(
        @SerializedName("ButtonActionName")
        val name: String?,

        @SerializedName("ButtonActionType")
        val type: String?,

        @SerializedName("ButtonActionPath")
        val path: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(type)
            writeString(path)
            Unit
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonAction> = Creator()
        }

        class Creator : Parcelable.Creator<ButtonAction> {
            override fun createFromParcel(source: Parcel): ButtonAction {
                return ButtonAction(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<ButtonAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextStepAlert> = Creator()
    }

    class Creator : Parcelable.Creator<NextStepAlert> {
        override fun createFromParcel(source: Parcel): NextStepAlert {
            // Each readInt() marker decides whether the next value is read. A marker of 0 yields
            // null and consumes nothing more, which keeps the later fields aligned.
            return source.run {
                NextStepAlert(
                    readString(),
                    readInt().takeIf { it != 0 }?.let { readInt() != 0 },
                    readInt().takeIf { it != 0 }?.let { ButtonAction.CREATOR.createFromParcel(source) },
                    readInt().takeIf { it != 0 }?.let { ButtonAction.CREATOR.createFromParcel(source) }
                )
            }
        }

        override fun newArray(size: Int): Array<NextStepAlert?> {
            return arrayOfNulls(size)
        }
    }

}
