package com.torlanix.data.model.memberzone

import com.torlanix.data.model.gson.TorlanixDate

/** A member's tier in the shop's CRM: its card level and when it ends. */
class CrmMemberTier(val MemberCardLevel: Int, val EndDateTime: TorlanixDate)

/** The shop's member cards, each at its level. */
class CrmShopMemberCardData(val MemberCardList: List<MemberCard>?) {
    class MemberCard(val Level: Int)
}
