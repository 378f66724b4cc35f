package com.torlanix.data.model.memberzone

/**
 * Body of POST /webapi/VIPMemberLite/GetMemberLocationTradesSummary; no caller reads its fields.
 */
class MemberLocationTradesSummaryRoot
