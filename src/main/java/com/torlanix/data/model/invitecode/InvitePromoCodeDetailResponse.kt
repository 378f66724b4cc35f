package com.torlanix.data.model.invitecode

/**
 * Body of GET webapi/MemberInvite/InviteDetail; no caller reads its fields.
 */
class InvitePromoCodeDetailResponse
