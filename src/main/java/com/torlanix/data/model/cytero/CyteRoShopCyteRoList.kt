package com.torlanix.data.model.cytero

/**
 * The CyteRo campaigns already drawn, by shop.
 */
class CyteRoShopCyteRoList {
    @JvmField
    var ShopCyteRoList: MutableList<CyteRoShopCyteRo> = ArrayList()
}

class CyteRoShopCyteRo {
    @JvmField
    var CyteRoList: MutableList<CyteRoDetail> = ArrayList()
}
