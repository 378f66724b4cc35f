package com.torlanix.data.model.invitecode

/**
 * Body of POST webapi/MemberInvite/InviteHistory; no caller reads its fields.
 */
class InviteHistoryResponse
