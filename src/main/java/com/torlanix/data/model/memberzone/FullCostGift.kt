package com.torlanix.data.model.memberzone

/**
 * Body of POST /webapi/VipMember/GetMemberPresentWithPurchase; no caller reads its fields.
 */
class FullCostGift
