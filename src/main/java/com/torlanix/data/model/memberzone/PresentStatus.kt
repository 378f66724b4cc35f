package com.torlanix.data.model.memberzone

/**
 * Body of the VipMember birthday and open-card present status calls; no caller reads its fields.
 */
class PresentStatus
