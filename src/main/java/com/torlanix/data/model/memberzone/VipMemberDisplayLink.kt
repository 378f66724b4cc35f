package com.torlanix.data.model.memberzone

/**
 * Body of GET /webapi/VIPMember/GetVipMemberCustomLinkSettings; no caller reads its fields.
 */
class VipMemberDisplayLink
