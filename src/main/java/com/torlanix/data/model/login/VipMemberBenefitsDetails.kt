/*
 * Gson envelope of return code, message and benefits payload; nullable fields without default
 * values.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class VipMemberBenefitsDetails(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val detailsData: VipMemberBenefitsDetailsData?,
    @SerializedName("Message") val message: String?
)
