package com.torlanix.data.model.memberzone

/**
 * Body of GET /webapi/VipMember/GetVIPMemberItemV2; no caller reads its fields.
 */
class VipMemberItemData
