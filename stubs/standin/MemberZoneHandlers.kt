// Stand-in for the shop's back end: the member zone's setting list (GET /webapi/Sidebar/GetSettingList/
// {shopId}) and the Stores tab's store list (GET /webapi/LocationV2/GetLocationList), from data/shop.json.
package standin

/** A member zone setting row: its kind (AppLanguage, EmailLanguage) and title. */
data class MemberZoneSetting(val type: String = "", val title: String = "")

data class StoreLocation(val name: String = "", val address: String = "", val tel: String = "", val businessHours: String = "")

internal fun StandInServer.registerMemberZoneHandlers() {

    // API0001 with the shop's setting rows; API0002 for another shop id.
    rest("GET", "/webapi/Sidebar/GetSettingList/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) {
            returnCode("API0002", "No shop ${req.path("shopId")}")
        } else {
            returnCode("API0001", data = data.shop.memberZoneSettings.map { linkedMapOf("Type" to it.type, "Title" to it.title) })
        }
    }

    // API0001 with the shop's stores (none is an empty list); API0002 for another shop id.
    rest("GET", "/webapi/LocationV2/GetLocationList") { req ->
        if (req.query("shopId")?.toIntOrNull() != data.shop.shopId) {
            returnCode("API0002", "No shop ${req.query("shopId")}")
        } else {
            returnCode("API0001", data = linkedMapOf("List" to data.shop.locations.map {
                linkedMapOf("Name" to it.name, "Address" to it.address, "Tel" to it.tel, "BusinessHours" to it.businessHours)
            }))
        }
    }
}
