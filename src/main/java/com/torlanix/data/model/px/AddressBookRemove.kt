package com.torlanix.data.model.px

/**
 * Body of POST /webapi/MemberLocationV2/RemoveMemberLocation; no caller reads its fields.
 */
class AddressBookRemove
