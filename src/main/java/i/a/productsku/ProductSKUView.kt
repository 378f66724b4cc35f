package i.a.productsku

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.announcement.base.config.AppConfig
import app.base.id.IdManager
import app.base.util.isLoggedIn
import app.core.R
import app.core.backinstock.service.BackInStockRepository
import app.core.base.util.price.formatPointsPrice
import app.core.producttype.ProductType
import app.ui.helper.showStrikeThrough
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.AutoPlacePointsPayView
import com.torlanix.ui.AutoPlaceView
import i.a.f.helper.PriceDisplay
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The SKU panel of a sale page: a row of options per level (major), the points-pay options, price,
 * stock, quantity (1 to the chosen SKU's maximum) and the add-to-cart button, which offers the
 * back-in-stock alert for a sold-out SKU. The listeners of this package do the work.
 */
class ProductSKUView(context: Context, val salePageData: SalePageWrapper, val productType: ProductType) : LinearLayout(context) {

    enum class Type { AddToCart, BuyNow, PromotionDetail }

    /** What a sold-out SKU's button offers: nothing, the member's alert, a guest's alert. */
    enum class AddCartType { AddToCart, BackInStockMember, BackInStockGuest }

    fun interface Listener {
        fun onBuyNow()
    }

    class Subscriptions {
        val compositeDisposable = CompositeDisposable()
    }

    var type: Type? = Type.AddToCart
    var listener: Listener? = null
    var onAddCartSuccess: (() -> Unit)? = null
    var dismissable: Dismissable? = null
    val subscriptions = Subscriptions()
    val skuHelper = SkuHelper(salePageData.skuPropertySetList)
    var selectedPropSet: String? = null
    var selectedPointsPayValue: String? = null
    val pointsPayList = salePageData.pointsPayPairs.mapIndexed { i, pair ->
        PointsPayProperty(i + 1, formatPointsPrice(pair.pairsPoints, context.getString(app.core.common.R.string.points), pair.pairsPrice),
            pair.pairsPoints, pair.pairsPrice, salePageData.price)
    }
    val backInStockEnabled = AppConfig.backInStockFeature.isProductBackInStockAlertOpen
    val addCartType = if (backInStockEnabled) AddCartType.BackInStockMember else AddCartType.AddToCart
    /** The SKU ids the member is already told of when back in stock. */
    val backInStockSkuIds = mutableSetOf<String>()

    val loadingView = ProgressBar(context).apply { visibility = GONE }
    val productPriceView = ProductPriceView(context)
    val stockQtyView = TextView(context).apply { visibility = GONE }
    private val autoPlaceViews = salePageData.majorList.map { major ->
        AutoPlaceView(context, major.Title, major.SKUList.map { it.Title }) { AutoPlaceClickListener(this, it) }
    }
    val firstAutoPlaceView: AutoPlaceView get() = autoPlaceViews.first()
    private val quantityView = QuantityView(context) { skuHelper.getMaxQty(skuHelper.getSkuId(getSelectedProp())) }
    val addButton = Button(context).apply { setOnClickListener(AddToCartClickListener(this@ProductSKUView, 1000)) }
    private var backInStockCheck: Job? = null

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = salePageData.title })
        addView(productPriceView)
        autoPlaceViews.forEach { addView(it) }
        if (salePageData.isPointsPayProduct()) {
            addView(AutoPlacePointsPayView(context, context.getString(R.string.sku_points_pay), pointsPayList.map { it.PointsPayValue }) { view, index ->
                PointsPayTagClickListener(this, view, index)
            })
        }
        addView(stockQtyView)
        addView(quantityView)
        addView(addButton)
        addView(loadingView)
        productPriceView.pricePresenter.setPrice(salePageData.price, salePageData.suggestPrice)
        updateBackInStockView()
    }

    fun getQuantity(): QuantityView = quantityView

    /** The chosen options joined by ":", "" until every level has one. */
    fun getSelectedProp(): String =
        if (autoPlaceViews.all { it.propName != null }) autoPlaceViews.joinToString(":") { it.propName!! } else ""

    /** The chosen options for the user (the page's title without options), "" until every level has one. */
    fun selectedTitle(): String = when {
        autoPlaceViews.isEmpty() -> salePageData.title.orEmpty()
        getSelectedProp().isEmpty() -> ""
        else -> autoPlaceViews.joinToString(" ") { it.propName!! }
    }

    /** The button offers the alert (or tells it is on) for a chosen sold-out SKU. */
    fun updateBackInStockView() {
        val propSet = getSelectedProp()
        val sku = skuHelper.getSkuPropertySet(skuHelper.getSkuId(propSet))
        addButton.setText(when {
            !backInStockEnabled || (autoPlaceViews.isNotEmpty() && propSet.isEmpty()) || sku.SellingQty > 0 -> R.string.sku_add_to_cart
            sku.SaleProductSKUId.toString() in backInStockSkuIds -> R.string.sku_back_in_stock_on
            else -> R.string.sku_back_in_stock_alert
        })
    }

    fun close() {
        dismissable?.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (backInStockEnabled && isLoggedIn()) {
            backInStockCheck = CoroutineScope(Dispatchers.Main).launch {
                BackInStockCheckCoroutine(true, this@ProductSKUView, BackInStockRepository(), IdManager(), salePageData.salePageId.toString()).check()
            }
        }
    }

    override fun onDetachedFromWindow() {
        backInStockCheck?.cancel()
        subscriptions.compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    /** The quantity, kept within 1 and the chosen SKU's maximum by its minus and plus buttons. */
    class QuantityView(context: Context, private val maxQty: () -> Int) : LinearLayout(context) {
        var qty = 1
            private set
        private val qtyView = TextView(context).apply { text = "1" }
        val minus = Button(context).apply { text = "-"; setOnClickListener { change(qty - 1) } }
        val plus = Button(context).apply { text = "+"; setOnClickListener { change(qty + 1) } }

        init {
            addView(minus)
            addView(qtyView)
            addView(plus)
        }

        private fun change(to: Int) {
            if (to < 1 || (to > qty && to > maxQty())) return
            qty = to
            qtyView.text = to.toString()
        }
    }

    /** The price and suggested price of the chosen SKU, or the chosen points-pay option. */
    class ProductPriceView(context: Context) : LinearLayout(context) {
        private val priceView = TextView(context)
        private val suggestPriceView = TextView(context).apply {
            showStrikeThrough(true) // struck through and set apart from the price, as the product cards show it
            setPaddingRelative(resources.getDimensionPixelSize(R.dimen.xsmall_space), 0, 0, 0)
        }
        val pricePresenter = PriceDisplay(priceView, suggestPriceView)

        init {
            addView(priceView)
            addView(suggestPriceView)
        }

        fun setPointsPayPrice(pointsPayValue: String, price: BigDecimal, suggestPrice: BigDecimal) {
            pricePresenter.setPrice(price, suggestPrice)
            priceView.text = pointsPayValue
        }
    }
}
