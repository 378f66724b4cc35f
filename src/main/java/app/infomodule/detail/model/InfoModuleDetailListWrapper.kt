/*
 * Holds two lists of detail items: the full list and the basket-item list.
 */
package app.infomodule.detail.model

data class InfoModuleDetailListWrapper(
    val allList: ArrayList<DetailItem>,
    val basketItemList: ArrayList<DetailItem>,
)
