/*
 * Maps the server's distribution result string, read by Gson, onto a fixed enum and exposes lazily
 * computed checks derived from that same raw value.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginLineConfirmCodeData(
    @Expose @SerializedName("DistributeLineUserBindingCyteRoResult")
    private val rawType: String? = null
) {
    enum class DistributeResultStatus {
        Error,

        ShopNotSetBindingCyteRo,

        CyteRoRunOut,

        SynchronousDistribute,

        AsynchronousDistribute,

        AlreadyTaken,

        HasNotAddedOfficialAccount,

        // 7. 未對應解析之問題, 通常為字串未對齊
        UnMatched;

        companion object {
            /**
             * Matching is by exact, case-sensitive enum name, so null or any unknown text, such as
             * "synchronousDistribute", falls back to UnMatched rather than throwing.
             */
            fun from(rawType: String?): DistributeResultStatus {
                return values().firstOrNull { it.name == rawType } ?: UnMatched
            }
        }
    }

    /**
     * Each flag is computed once, on first access, and is false when rawType is null.
     */
    val isSync: Boolean by lazy {
        DistributeResultStatus.SynchronousDistribute.name == rawType
    }

    val isAsync: Boolean by lazy {
        DistributeResultStatus.AsynchronousDistribute.name == rawType
    }

    val isRunOut: Boolean by lazy {
        DistributeResultStatus.CyteRoRunOut.name == rawType
    }

    val resultStatus: DistributeResultStatus by lazy {
        DistributeResultStatus.from(rawType)
    }
}
