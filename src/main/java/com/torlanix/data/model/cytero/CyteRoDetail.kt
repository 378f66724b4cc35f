package com.torlanix.data.model.cytero

import com.torlanix.data.model.gson.TorlanixDate

/**
 * One CyteRo (e-coupon) campaign: its id, type and period.
 */
class CyteRoDetail(
    @JvmField val Id: Long = 0,
    @JvmField val TypeDef: String? = null,
    @JvmField val StartDateTime: TorlanixDate = TorlanixDate(0),
    @JvmField val EndDateTime: TorlanixDate = TorlanixDate(0),
    /** Whether it can still be taken (a sale page lists only those). */
    @JvmField val IsAvailable: Boolean = false
)
