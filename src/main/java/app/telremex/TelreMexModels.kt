package app.telremex

import app.bff.model.salepage.PageInfoResponse
import app.bff.model.salepage.ProductCardAttribute
import app.core.salepage.OrderType
import app.core.salepage.filter.ListFilter
import app.producttag.ProductTagGroups
import com.torlanix.data.model.layout.LayoutTemplateData
import java.math.BigDecimal

/**
 * What a list query asks for. listType is the category id; filterId the retail store (location)
 * the list is for, if any.
 */
data class TelreMexParams(
    val listType: Int,
    val orderType: OrderType?,
    val isCuratorable: Boolean,
    val filterOption: ListFilter,
    val filterId: Int?
) {
    val orderBy: OrderType? get() = orderType
    val categoryId: Int get() = listType
    val locationId: Int? get() = filterId
}

/** The first page of a category list. */
class TelreMexData(
    val layoutTemplateList: List<LayoutTemplateData>,
    val pageInfoResponse: PageInfoResponse?,
    val productCardAttribute: ProductCardAttribute,
    val productTagGroups: ProductTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val shopAttributeIsOn: Boolean
) {
    val productCardAttributes: ProductCardAttribute get() = productCardAttribute
    val layoutTemplateData: List<LayoutTemplateData> get() = layoutTemplateList
    val productCardInfo: PageInfoResponse? get() = pageInfoResponse
    val hasNextPage: Boolean get() = pageInfoResponse?.hasNextPage ?: false
}
