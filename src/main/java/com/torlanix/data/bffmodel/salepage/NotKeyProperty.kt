package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A line of a sale page's specification: its name and value. */
@Parcelize
data class NotKeyProperty(val name: String?, val value: String?) : Parcelable
