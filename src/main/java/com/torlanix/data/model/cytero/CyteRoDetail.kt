package com.torlanix.data.model.cytero

/**
 * One CyteRo (e-coupon) campaign: its id, type and period.
 */
class CyteRoDetail(
    @JvmField val Id: Long = 0,
    @JvmField val TypeDef: String? = null,
    @JvmField val StartDateTime: Long = 0,
    @JvmField val EndDateTime: Long = 0
)
