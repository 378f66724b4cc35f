package com.torlanix.data.model.memberzone

/**
 * Body of GET /webapi/Shop/GetMemberTierCalculateDescription; no caller reads its fields.
 */
class MemberTierCalculateDescription
