package com.torlanix.data.model.memberzone

/**
 * Body of POST /webapi/VipMember/GetVipInfo; no caller reads its fields.
 */
class VipMemberDataRoot
