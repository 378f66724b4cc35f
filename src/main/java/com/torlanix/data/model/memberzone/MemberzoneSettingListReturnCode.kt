package com.torlanix.data.model.memberzone

/**
 * Body of GET /webapi/Sidebar/GetSettingList; no caller reads its fields.
 */
class MemberzoneSettingListReturnCode
