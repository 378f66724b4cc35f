package com.torlanix.data.model.memberzone

/**
 * Body of POST /webapi/MemberV2/IsPhantomMember; no caller reads its fields.
 */
class PhantomMember
