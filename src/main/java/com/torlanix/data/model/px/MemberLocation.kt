package com.torlanix.data.model.px

/**
 * Body of GET /webapi/MemberLocationV2/GetMemberLocationList; no caller reads its fields.
 */
class MemberLocation
