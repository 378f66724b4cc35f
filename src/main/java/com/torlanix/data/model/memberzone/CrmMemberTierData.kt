package com.torlanix.data.model.memberzone

/**
 * Body of POST /webapi/CrmMember/GetCrmMemberTier; no caller reads its fields.
 */
class CrmMemberTierData
