package com.torlanix.data.model.memberzone

/**
 * Body of GET /webapi/MemberTelriNex/GetShippingStatusForUser; no caller reads its fields.
 */
class ShippingStatus
