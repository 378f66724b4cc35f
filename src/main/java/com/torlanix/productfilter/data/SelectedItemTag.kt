package com.torlanix.productfilter.data

/** A product tag chosen in the filter sheet: its group and its value. */
data class SelectedItemTag(val groupId: String?, val value: String?)
