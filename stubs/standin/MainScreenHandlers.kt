// Stand-in for the shop's back end: the main screen's REST calls (shop static settings, the
// device's push notification switches), answered from StandInServer.data and StandInServer.state.
package standin

import com.google.gson.JsonParser

internal fun StandInServer.registerMainScreenHandlers() {

    // ShopService.getGetShopStaticSettingByGroupNameKey: {"ReturnCode","Data":{"Value"}}.
    rest("GET", "/webapi/Shop/GetShopStaticSettingByGroupNameKey/{shopId}") { req ->
        val value = data.shop.staticSettings[req.query("groupName")]?.get(req.query("key"))
        when {
            req.path("shopId")?.toIntOrNull() != data.shop.shopId -> errorReply(404, "No shop ${req.path("shopId")}")
            value == null -> returnCode("API0002", "No such setting")
            else -> returnCode("API0001", "", mapOf("Value" to value))
        }
    }

    // NotifyService: a device's switches, the shop's default (all off) until it saves its own.
    rest("GET", "/webapi/AppNotify/GetAllAppPushProfileDataFromReplica") { req ->
        val guid = req.query("guid").orEmpty()
        val profiles = synchronized(StandInServer) {
            state.pushProfiles[guid] ?: data.shop.pushProfileTypes.associateWithTo(LinkedHashMap()) { false }
        }
        returnCode("API0001", "", mapOf(
            "Guid" to guid,
            "APPPushProfileList" to profiles.map { (type, on) -> mapOf("Type" to type, "SwitchValue" to on) }
        ))
    }

    rest("POST", "/webapi/AppNotify/UpdateAppPushProfile") { req ->
        val body = JsonParser.parseString(req.request.body).asJsonObject
        val guid = body.get("Guid")?.takeIf { !it.isJsonNull }?.asString
        if (guid.isNullOrEmpty()) {
            returnCode("API0002", "No device")
        } else {
            val switches = LinkedHashMap<String, Boolean>()
            body.getAsJsonArray("APPPushProfileList")?.forEach {
                val item = it.asJsonObject
                switches[item.get("Type").asString] = item.get("SwitchValue").asBoolean
            }
            synchronized(StandInServer) { state.pushProfiles[guid] = switches }
            returnCode("API0001")
        }
    }
}
