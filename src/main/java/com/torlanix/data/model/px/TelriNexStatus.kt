package com.torlanix.data.model.px

/**
 * Body of GET /webapi/MemberTelriNex/GetActiveOrders: the member's active retail-store orders
 * (the TelriNex reminder shows the first).
 */
class TelriNexStatus(val ReturnCode: String? = null, val Data: List<TelriNexOrder>? = null)

class TelriNexOrder(
    val TelriNexCode: String = "",
    val DeliveryTime: String? = null,
    val IsCompleted: Boolean = false,
    val StatusMessage: String? = null,
    val ProgressList: List<TelriNexProgress>? = null
)

/** One step of the order's progress; Time in milliseconds since the epoch. */
class TelriNexProgress(
    val MainMessage: String = "",
    val SubMessage: String = "",
    val Time: Long? = null,
    val Status: String = "",
    val IsLatestStatus: Boolean = false
)
