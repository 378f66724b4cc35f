package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GetShopThirdpartyAuthInfo. data is never null, so callers may read it directly.
 */
data class ThirdPartyAuthInfoRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Data")
    val data: ThirdPartyAuthInfo = ThirdPartyAuthInfo()
) {
    /**
     * The property name keeps the callers' full-width "Ｍ" (U+FF2D); the JSON name is plain ASCII.
     */
    data class ThirdPartyAuthInfo(
        @SerializedName("IsThirdPartyAuthMember")
        val isThirdPartyAuthＭember: Boolean = false,

        @SerializedName("ThirdPartyAuthUrl")
        val thirdPartyAuthUrl: String? = null,

        @SerializedName("ThirdPartyBtnContent")
        val thirdPartyBtnContent: String? = null
    )
}
