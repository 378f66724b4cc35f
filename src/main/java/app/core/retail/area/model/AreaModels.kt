package app.core.retail.area.model

/** A city of the shipping areas, with its areas. */
class CityItem(@JvmField val cityName: String, @JvmField val areas: List<AreaItem>)

class AreaItem(@JvmField val areaId: Int, @JvmField val areaName: String)
