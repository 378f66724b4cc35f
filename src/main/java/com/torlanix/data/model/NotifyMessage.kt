package com.torlanix.data.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A push notification's message: what it targets, and its custom fields.
 */
@Parcelize
data class NotifyMessage(
    val TargetType: String? = null,
    val CustomField1: String? = null,
    val bundle: Bundle? = null
) : Parcelable
