package com.torlanix.data.model.px

/**
 * Body of GET /webapi/MemberTelriNex/GetActiveOrders; no caller reads its fields.
 */
class TelriNexStatus
