/*
 * Gson fills these nested nullable holders, so a reply without Data or Prompt leaves the message
 * null rather than failing.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * Body of PromotionEngine/GetPrompt; callers read data.prompt.message.
 */
data class PromotionAdditionalInfoResponse(
    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("Prompt")
        val prompt: Prompt? = null
    )

    data class Prompt(
        @SerializedName("Message")
        val message: String? = null
    )
}
