package com.torlanix.category.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.R
import app.api.util.ImageLoader
import app.cart.addtocart.AddToCartAnimator
import app.cart.addtocart.CartResult
import app.cart.addtocart.ProductCardComponentRepo
import app.bff.model.salepage.ProductCardItem
import app.category.viewlookup.ListAddToCartLookup
import app.category.viewlookup.ListFavoriteButtonLookup
import app.category.viewlookup.ListProductImageLookup
import app.category.viewlookup.SmallListAddToCartLookup
import app.category.viewlookup.SmallListFavoriteButtonLookup
import app.category.viewlookup.SmallListProductImageLookup
import app.core.repository.MemberCartRepository
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.product.sku.ProductSKUDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ListProductCardTextFinder
import unnamed.SmallListProductTextViewProvider

/**
 * A product card of a sale-page list in one layout mode: its layout's views, found by the mode's
 * lookups. The add-to-cart button reads the sale page through ProductCardComponentRepo: one with
 * SKUs to choose opens the SKU panel; else it adds one and, once added, flies the cart icon to the
 * bottom bar.
 */
abstract class ProductCardComponentView(parent: ViewGroup, layout: Int) {
    @JvmField val root: View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
    @JvmField val rootView: View = root
    abstract val title: TextView
    abstract val price: TextView
    abstract val suggestPrice: TextView
    open val favoriteButton: FavoriteButton? get() = null
    open val addToCart: View? get() = null
    /** The card's picture; every card layout names it product_card_product_img. */
    open val productImage: ImageView? by lazy { root.findViewById<ImageView>(R.id.product_card_product_img) }

    fun bind(card: ProductCardItem) {
        title.text = card.title
        price.text = card.price.stripTrailingZeros().toPlainString()
        suggestPrice.text = card.suggestPrice.stripTrailingZeros().toPlainString()
        suggestPrice.visibility = if (card.suggestPrice > card.price) View.VISIBLE else View.GONE
        productImage?.let { ImageLoader.getInstance(root.context).displayImage(card.picUrl?.let { url -> "https:$url" }, it) }
        favoriteButton?.apply {
            // the heart shows whether the page is in the wish list kept on the phone
            updateFavorite(card.salePageId)
            itemName = card.title
            visibility = if (card.attribute?.isFavButtonVisible == true) View.VISIBLE else View.GONE
        }
        addToCart?.apply {
            visibility = if (card.attribute?.isShoppingCartButtonVisible == true && !card.isSoldOut) View.VISIBLE else View.GONE
            setOnClickListener { button -> addToCart(button, card.salePageId) }
        }
    }

    private fun addToCart(button: View, salePageId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val repo = ProductCardComponentRepo()
            val page = try { repo.getProductInfo(salePageId.toString()) } catch (e: Exception) { return@launch }
            if (isGone(button)) return@launch
            // a page with options to choose opens the SKU panel, as the product page does
            if (page.hasSKU()) {
                val fm = (button.context as FragmentActivity).supportFragmentManager
                if (!fm.isStateSaved) ProductSKUDialogFragment.newInstance(page, MemberCartRepository(), null).show(fm, "TagSKU")
            }
            else when (val result = try { repo.addToCart(salePageId, 1) } catch (e: Exception) { return@launch }) {
                is CartResult.Success -> if (!isGone(button)) AddToCartAnimator(button.context, button).animateAddToCart()
                is CartResult.Failed -> Toast.makeText(button.context, result.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isGone(button: View): Boolean {
        val activity = button.context as? FragmentActivity ?: return false
        return activity.isFinishing || activity.isDestroyed
    }
}

/** The list mode's card: the picture beside the texts. */
class ListProductCardComponentView(parent: ViewGroup) : ProductCardComponentView(parent, R.layout.product_card_list) {
    override val price by lazy { ListProductCardTextFinder(0, this).invoke() as TextView }
    override val suggestPrice by lazy { ListProductCardTextFinder(1, this).invoke() as TextView }
    override val title by lazy { ListProductCardTextFinder(2, this).invoke() as TextView }
    override val productImage by lazy(ListProductImageLookup(this))
    override val favoriteButton by lazy(ListFavoriteButtonLookup(this))
    override val addToCart by lazy(ListAddToCartLookup(this))
}

/** The grid mode's card: two a row, the picture above the texts. */
class SmallListProductCardComponentView(parent: ViewGroup) : ProductCardComponentView(parent, R.layout.product_card_small_list) {
    override val price by lazy { SmallListProductTextViewProvider(0, this).invoke() as TextView }
    override val suggestPrice by lazy { SmallListProductTextViewProvider(1, this).invoke() as TextView }
    override val title by lazy { SmallListProductTextViewProvider(2, this).invoke() as TextView }
    override val productImage by lazy(SmallListProductImageLookup(this))
    override val favoriteButton: FavoriteButton by lazy(SmallListFavoriteButtonLookup(this))
    override val addToCart: View by lazy(SmallListAddToCartLookup(this))
}
