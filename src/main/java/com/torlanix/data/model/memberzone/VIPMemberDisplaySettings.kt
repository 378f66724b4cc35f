package com.torlanix.data.model.memberzone

/**
 * Body of GET /webapi/Shop/GetVipMemberDisplaySettings; no caller reads its fields.
 */
class VIPMemberDisplaySettings
