package com.torlanix.data.model.memberzone

/**
 * Body of POST /webapi/VipMember/GetVipInfo: the signed-in member's data (none for a guest); the
 * login keeps its member id.
 */
data class VipMemberDataRoot(val Data: VipMemberData? = null) {
    data class VipMemberData(val MemberId: Int = -1)
}
