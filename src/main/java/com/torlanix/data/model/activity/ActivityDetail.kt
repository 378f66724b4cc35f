/*
 * Maps the activity detail reply: a return code, plus the activity's id, name and link nested
 * under the JSON key Data.
 */
package com.torlanix.data.model.activity

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GetActivityDetail. activityDataDetail is never null, so callers read it directly.
 */
data class ActivityDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Data")
    val activityDataDetail: ActivityDataDetail = ActivityDataDetail()
) {
    /**
     * All three fields default to null, so a missing key leaves its field null.
     */
    data class ActivityDataDetail(
        @SerializedName("ActivityId")
        val activityId: String? = null,

        @SerializedName("ActivityName")
        val activityName: String? = null,

        @SerializedName("ActivityUrl")
        val activityUrl: String? = null
    )
}
