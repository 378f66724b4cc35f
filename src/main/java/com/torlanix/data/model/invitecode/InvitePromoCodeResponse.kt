package com.torlanix.data.model.invitecode

/**
 * Body of POST webapi/MemberInvite/Inviter; no caller reads its fields.
 */
class InvitePromoCodeResponse
