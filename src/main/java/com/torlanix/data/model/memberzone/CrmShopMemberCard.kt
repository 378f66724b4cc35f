package com.torlanix.data.model.memberzone

/**
 * Body of POST /WebAPI/CrmShopMemberCard/GetCrmShopMemberCardInfo; no caller reads its fields.
 */
class CrmShopMemberCard
