package app.announcement.salepage.detail.model

import app.bff.model.salepage.ProductCardItem
import app.salepage.ui.ItemModel
import com.torlanix.data.bffmodel.salepage.NotKeyProperty

// The product detail screen's rows (ProductSecondScreenFragment).

/** The row the floating tabs sit over. */
class ProductTabModel : ItemModel

class ProductYoutubeModel(val youtubeUrl: String) : ItemModel

class ProductWebviewModel(val html: String) : ItemModel

class ProductSpecModel(val properties: List<NotKeyProperty>) : ItemModel

class ProductCategoryTreeModel(val shopCategoryId: Int, val shopCategoryText: String?) : ItemModel

/** A related product's card; position is its place in the list. */
data class ProductRelatedModel(val salePage: ProductCardItem, val categoryId: Int, val position: Int) : ItemModel

class ProductSectionTitleModel(val title: String) : ItemModel
