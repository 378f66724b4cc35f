package shop.app.search.viewmodel.condition

import app.search.filter.PayAndShippingType
import com.torlanix.search.result.SearchItemTag

/** What the results open filtered by (from the fragment's argument); nulls in the sets are dropped. */
data class SearchCondition(
    val minPrice: String?,
    val maxPrice: String?,
    val payAndShippingType: PayAndShippingType,
    val payTypes: HashSet<String?>,
    val shippingTypes: HashSet<String?>,
    val isAccurateSearch: Boolean,
    val categoryId: Int,
    val itemTags: List<SearchItemTag>
)
