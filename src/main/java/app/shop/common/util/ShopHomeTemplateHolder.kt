/*
 * One shared instance keeps the shop home template last stored, which stays null until something
 * sets it.
 */
package app.shop.common.util

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate

class ShopHomeTemplateHolder private constructor() {
    var template: ShopHomeTemplate? = null

    companion object {
        private val instance = ShopHomeTemplateHolder()

        @JvmStatic
        fun getInstance(): ShopHomeTemplateHolder = instance
    }
}
