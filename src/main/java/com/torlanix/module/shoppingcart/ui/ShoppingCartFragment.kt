/*
 * Builds the cart screen and wires it to a ShoppingCartPresenter. The presenter gets the inner
 * CartView and the module's data manager, and the data manager's cart and error LiveData feed the
 * presenter. The presenter answers by calling CartView, which writes into the views found under
 * root. The presenter's checkoutState is the source for the amounts and the points footer, so the
 * amount callbacks ignore their arguments and redraw from it. onResume asks for a reload each time
 * the screen comes back.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.module.shoppingcart.ui.cart.item.ExpandableHeader
import app.core.retail.area.model.AreaItem
import app.core.retail.area.model.CityItem
import app.core.retail.area.ui.AreaSelectAdapter
import app.core.retail.area.ui.AreaSelectViewModel
import app.shoppingcart.loyaltypoint.LoyaltyPointFooterData
import app.shoppingcart.module.R
import app.shoppingcart.module.ShoppingCartDataManagerImpl
import app.shoppingcart.ui.OverweightMessageHolder
import app.announcement.base.config.AppConfig
import app.retailstore.PxRetailStoreStorage
import app.shoppingcart.ui.RetailStoreClickListener
import app.shoppingcart.ui.ShippingAreaSelector
import app.store.mode.StoreType
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import app.shoppingcart.ui.ShoppingCartPresenter
import app.shoppingcart.ui.ShoppingCartView
import app.shoppingcart.ui.model.DeliveryOption
import app.shoppingcart.ui.model.PromotionDialogData
import app.shoppingcart.ui.state.ShoppingCartUiModel
import app.ui.PriceStringHelper
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import modules.ModuleRegistry
import modules.shoppingcart.SalePageDataManager
import modules.shoppingcart.SalePageItem
import java.math.BigDecimal

/**
 * The cart screen: the lines with their prices, the promotions, the shipping area and its
 * messages, the retail store, the loyalty points and the checkout amounts, driven by
 * [ShoppingCartPresenter] over the cart module's data manager.
 */
class ShoppingCartFragment : Fragment() {

    /**
     * Public to read but set only here, in onCreateView. Everything else in the class assumes it
     * exists.
     */
    lateinit var presenter: ShoppingCartPresenter
        private set
    private lateinit var root: View
    /**
     * Holds the banner's views once onCreateView hands them over. showCartData and showEmptyCart
     * then drive it.
     */
    private val overweightMessage = OverweightMessageHolder()
    /**
     * One dialog instance for the fragment's whole life, shown and dismissed under the tag
     * loading.
     */
    private val loading = LoadingDialogFragment()
    /**
     * The area dialog that is open, kept so the city and area events can retitle or close it.
     */
    private var areaDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.shoppingcart_fragment, container, false)
        overweightMessage.container = root.findViewById(R.id.shoppingcart_overweight)
        overweightMessage.messageView = root.findViewById(R.id.shoppingcart_overweight_message)
        overweightMessage.decoView = root.findViewById(R.id.shoppingcart_overweight_deco)
        val dataManager = ModuleRegistry.appModule.getDataManager() as ShoppingCartDataManagerImpl
        presenter = ShoppingCartPresenter(CartView(), dataManager)
        // Restored before the observers are attached, so the first cart delivered meets the
        // restored state.
        savedInstanceState?.let { presenter.restoreState(it) }
        // Both observe the view's lifecycle, so they stop with the view and start again with a new
        // one.
        dataManager.cart.observe(viewLifecycleOwner) { presenter.onCartLoaded(it) }
        dataManager.loadError.observe(viewLifecycleOwner) { presenter.onLoadFailed(it) }
        root.findViewById<View>(R.id.shoppingcart_promotion_header).setOnClickListener(
            ExpandableHeader(root.findViewById(R.id.shoppingcart_promotion_expand), root.findViewById(R.id.shoppingcart_promotions))
        )
        val areaSelect = ViewModelProvider(this).get(AreaSelectViewModel::class.java)
        // Picking a city renames the open dialog after it.
        areaSelect.cityNameEvent.value.observe(viewLifecycleOwner) { areaDialog?.setTitle(it.cityName) }
        // Picking an area closes the dialog and applies the cart's area with that id. AreaItem
        // holds the id as an Int, so it is widened back to a Long to match. An id the current cart
        // no longer lists does nothing.
        areaSelect.areaIdEvent.value.observe(viewLifecycleOwner) { selected ->
            areaDialog?.dismiss()
            val area = presenter.getCartData()?.shoppingCartData?.shippingAreaList?.firstOrNull { it.id == selected.areaId.toLong() }
            area?.let { ShippingAreaSelector(presenter).invoke(it.id, it.deliveryTypeId) }
        }
        root.findViewById<View>(R.id.shoppingcart_shipping_area).setOnClickListener { showAreaSelect(areaSelect) }
        root.findViewById<View>(R.id.shoppingcart_checkout).setOnClickListener { openPayPage() }
        root.findViewById<View>(R.id.shoppingcart_retail_store).setOnClickListener(
            RetailStoreClickListener(ShoppingCartRetailStoreSelector(requireContext(), StoreType.PxRetailStore))
        )
        return root
    }

    /** Checkout: the shop's global pay page for this cart. */
    private fun openPayPage() {
        // The address is the configured web host's GlobalPay page, with the shop id as its k
        // parameter.
        val url = "https://" + AppConfig.getWebServerHostName() + "/GlobalPay?k=" + AppConfig.getShopId()
        startActivity(WebViewContentActivity.intent(requireContext(), GlobalPayReadyFragment::class.java,
            Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, url) }))
    }

    /** The shipping areas by city: a city, then one of its areas. */
    private fun showAreaSelect(viewModel: AreaSelectViewModel) {
        // With no cart data or no area list there is nothing to pick, so no dialog opens.
        val areas = presenter.getCartData()?.shoppingCartData?.shippingAreaList ?: return
        // groupBy keeps first-seen order, so cities appear in the order their first area comes in
        // the list, each with its areas in list order. Ids are narrowed to Int for AreaItem.
        val cities = areas.groupBy { it.cityName }.map { (city, inCity) -> CityItem(city, inCity.map { AreaItem(it.id.toInt(), it.name) }) }
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AreaSelectAdapter(viewModel, cities)
        }
        areaDialog = AlertDialog.Builder(requireContext()).setTitle(R.string.shoppingcart_choose_shipping_area).setView(list).show()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads. The new cart arrives through the observer set in
        // onCreateView.
        presenter.reloadCart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before the view exists, when the presenter has not been made yet.
        if (::presenter.isInitialized) {
            // Saves 0 when no area is selected. restoreState receives this bundle back in
            // onCreateView.
            outState.putLong(ShoppingCartPresenter.SHIPPING_AREA_ID, presenter.checkoutState.shippingArea?.id ?: 0L)
            outState.putInt(ShoppingCartPresenter.CART_TAB, presenter.view.shoppingCartUiModel.cartTab)
        }
    }

    override fun onDestroyView() {
        // The presenter is dropped along with each view, and a new one is made in onCreateView.
        presenter.destroy()
        super.onDestroyView()
    }

    /**
     * A typed lookup under root, valid only once onCreateView has set root.
     */
    private fun <T : View> view(id: Int): T = root.findViewById(id)

    /**
     * The presenter's window onto this fragment. Each method here is a ShoppingCartView callback
     * that reads or writes views under root or the presenter's own state.
     */
    private inner class CartView : ShoppingCartView {
        override val context: Context get() = requireContext()
        override val shoppingCartUiModel = ShoppingCartUiModel()
        // A copy of the presenter's selected sale page items. setSalePageItems keeps it in step,
        // and clearSelectedItems empties it.
        private val items = ArrayList<SalePageItem>()

        override fun showCartData(cartV4: ShoppingCartV4) {
            val data = cartV4.shoppingCartData
            // With no selected area the row shows the choose prompt; otherwise it shows the city
            // and area name joined by a space.
            val area = data.selectedShippingArea
            view<TextView>(R.id.shoppingcart_shipping_area).text =
                if (area == null) getString(R.string.shoppingcart_choose_shipping_area)
                else getString(R.string.shoppingcart_shipping_area, area.cityName + " " + area.name)
            val storeName = PxRetailStoreStorage.getInstance(context).storeName
            view<TextView>(R.id.shoppingcart_retail_store).apply {
                // The row is shown only when the session enables retail stores. An empty stored
                // name shows the choose prompt.
                visibility = if (AppConfig.AppSession.isRetailStoreEnabled) View.VISIBLE else View.GONE
                text = if (storeName.isEmpty()) getString(R.string.shoppingcart_choose_retail_store)
                else getString(R.string.shoppingcart_retail_store, storeName)
            }
            // The cart decides which of the two banners, if any, shows. NoMessage hides the
            // banner.
            when (OverweightMessageHolder.MessageType.fromShoppingCartV4(cartV4)) {
                OverweightMessageHolder.MessageType.Unmapping -> {
                    overweightMessage.messageView.text = data.unMappingMessage
                    overweightMessage.show()
                }
                OverweightMessageHolder.MessageType.Overweight -> {
                    overweightMessage.messageView.text = data.overweight?.overweightMessage
                    overweightMessage.show()
                }
                OverweightMessageHolder.MessageType.NoMessage -> overweightMessage.container.visibility = View.GONE
            }
        }

        // An update redraws the same parts as a first load.
        override fun updateCartData(cartV4: ShoppingCartV4) = showCartData(cartV4)

        override fun setTelreMex(telreMex: List<TelreMex>) {
            val lines = view<LinearLayout>(R.id.shoppingcart_lines)
            // All rows are rebuilt from the list each time, so the positions passed to the
            // presenter match the list just shown.
            lines.removeAllViews()
            telreMex.forEachIndexed { pos, it ->
                val item = SalePageItem(it.salePageId, it.saleProductSkuId, it.salePageGroupSeq, it.qty, it.title + " " + it.skuName, it.price)
                // the quantity stays within 1 and what the line's SKU can sell
                fun button(label: Int, enabled: Boolean, onClick: () -> Unit) = Button(context, null, android.R.attr.buttonStyleSmall).apply {
                    setText(label)
                    isEnabled = enabled
                    // The click also checks the flag, so a disabled button never reaches the
                    // presenter.
                    setOnClickListener { if (enabled) onClick() }
                }
                lines.addView(LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL // the text's lines, not its first line's baseline, beside the buttons
                    addView(TextView(context).apply {
                        text = getString(R.string.shoppingcart_line, it.title + " " + it.skuName, it.qty, PriceStringHelper.format(it.price))
                    }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    // The quantity goes down by one only above 1 and up by one only below
                    // sellingQty. At qty 1 the minus button is off, and at qty 3 with sellingQty 3
                    // the plus button is off.
                    addView(button(R.string.shoppingcart_line_less, it.qty > 1) { presenter.setItemQty(item.copy(qty = it.qty - 1), pos) })
                    addView(button(R.string.shoppingcart_line_more, it.qty < it.sellingQty) { presenter.setItemQty(item.copy(qty = it.qty + 1), pos) })
                    // Remove is always on and passes the line's item without a position.
                    addView(button(R.string.shoppingcart_line_remove, true) { presenter.deleteItem(item) })
                })
            }
        }

        // Only the message is shown, with an OK button that closes the dialog. The data manager,
        // source and group are not used.
        override fun showSalePageDialog(salePageDataManager: SalePageDataManager, message: String, source: Int, groupId: Int) =
            showAlertDialog(message, DialogInterface.OnClickListener { d, _ -> d.dismiss() })

        override fun showEmptyCart() {
            view<LinearLayout>(R.id.shoppingcart_lines).removeAllViews()
            overweightMessage.container.visibility = View.GONE
            showEmptyMessage()
        }

        override fun notifyCartChanged() {
            // Redraws the rows from the presenter's cart. With no cart data nothing changes.
            presenter.getCartData()?.let { setTelreMex(it.shoppingCartData.telreMex) }
        }

        override fun setSalePageItems(data: ArrayList<SalePageItem>) {
            // The presenter may hand back this very list. Clearing it first would empty the source
            // before the copy, so the same instance is left alone.
            if (data !== items) {
                items.clear()
                items.addAll(data)
            }
        }

        override fun showPromotionDialog(data: PromotionDialogData) {
            // Shows one promotion title per line in the promotions view.
            view<TextView>(R.id.shoppingcart_promotions).text = data.promotions.joinToString("\n") { it.title }
        }

        override fun updateFooter() = refreshViews()

        override fun showDeliveryOption(deliveryOption: DeliveryOption) {
            view<TextView>(R.id.shoppingcart_shipping_area).text = getString(R.string.shoppingcart_shipping_area, deliveryOption.areaName)
        }

        // Finds the dialog by the tag showProgressDialog used. Nothing happens when none is shown.
        override fun dismissDialog() {
            (childFragmentManager.findFragmentByTag("loading") as? LoadingDialogFragment)?.dismiss()
        }

        // Scrolls the root view itself, not a list inside it.
        override fun scrollToTop() = root.scrollTo(0, 0)

        override fun finishView() {
            activity?.finish()
        }

        // A quantity change redraws every row, not just the one at pos.
        override fun setItemQuantity(dataManager: SalePageDataManager, pos: Int) = notifyCartChanged()

        override fun clearSelectedItems() = items.clear()

        /** This screen shows no recommendations. */
        override fun hideRecommendations() = Unit

        override fun showEmptyMessage() {
            view<View>(R.id.shoppingcart_empty).visibility = View.VISIBLE
        }

        // Also shows the amounts that hideFooter may have hidden.
        override fun hideEmptyCart() {
            view<View>(R.id.shoppingcart_empty).visibility = View.GONE
            view<View>(R.id.shoppingcart_amounts).visibility = View.VISIBLE
        }

        // The argument is not read. refreshViews takes the points from checkoutState, as do the
        // discount and fee setters below.
        override fun setCheckoutPoints(points: BigDecimal) = refreshViews()

        override fun setDiscountPrice(d: BigDecimal) = refreshViews()

        override fun setShippingFee(d: BigDecimal) = refreshViews()

        override fun showCheckoutButton() {
            view<View>(R.id.shoppingcart_checkout).visibility = View.VISIBLE
        }

        // Hides checkout and redraws the amounts. showCheckoutButton brings the button back.
        override fun resetCheckout() {
            hideCheckoutButton()
            refreshViews()
        }

        override fun hideFooter() {
            view<View>(R.id.shoppingcart_loyalty_point).visibility = View.GONE
            view<View>(R.id.shoppingcart_amounts).visibility = View.GONE
        }

        override fun hideCheckoutButton() {
            view<View>(R.id.shoppingcart_checkout).visibility = View.GONE
        }

        override fun updateItemSpec(salePageDataManager: SalePageDataManager, source: Int, groupId: Int) = notifyCartChanged()

        /** The checkout amounts and the points footer, from the presenter's checkout state. */
        override fun refreshViews() {
            // One formatted string holds the subtotal, promotion discount, points discount,
            // shipping fee and total, in that order.
            val state = presenter.checkoutState
            view<TextView>(R.id.shoppingcart_amounts).text = getString(
                R.string.shoppingcart_amounts, PriceStringHelper.format(state.subtotal), PriceStringHelper.format(state.promotionDiscount),
                PriceStringHelper.format(state.pointsDiscount), PriceStringHelper.format(state.shippingFee), PriceStringHelper.format(state.total)
            )
            // The footer is bound only when the cart carries loyalty point data; otherwise it
            // keeps its last state.
            presenter.getCartData()?.shoppingCartData?.loyaltyPoint?.let {
                view<LoyaltyPointFooterView>(R.id.shoppingcart_loyalty_point).bind(it, state.usingPoints, state.checkoutPoints, state.checkoutDiscountPrice)
            }
        }

        override fun showCouponMessage(msg: String) = showWarning(msg)

        override fun showProgressDialog() {
            // Checked so a second call while the dialog is added does not add the same instance
            // again.
            if (!loading.isAdded) loading.showNow(childFragmentManager, "loading")
        }

        override fun showErrorMessage(errorMessage: String) = showWarning(errorMessage)

        override fun showToast(message: String, duration: Int) = Toast.makeText(context, message, duration).show()

        override fun showLoyaltyPoint(data: LoyaltyPointFooterData, onLoyaltyPointUpdateListener: (Boolean, BigDecimal, BigDecimal) -> Unit) {
            // The passed data is not read here. The listener is stored, and refreshViews binds the
            // footer from the cart's own loyalty data.
            view<LoyaltyPointFooterView>(R.id.shoppingcart_loyalty_point).onDataChanged = onLoyaltyPointUpdateListener
            refreshViews()
        }

        override fun showAlertDialog(content: String, listener: DialogInterface.OnClickListener?) {
            AlertDialog.Builder(context).setMessage(content).setPositiveButton(android.R.string.ok, listener).show()
        }

        override fun showConfirmDialog(title: String, onConfirmListener: DialogInterface.OnClickListener, onCancelListener: DialogInterface.OnClickListener) {
            AlertDialog.Builder(context).setTitle(title)
                .setPositiveButton(android.R.string.ok, onConfirmListener)
                .setNegativeButton(android.R.string.cancel, onCancelListener)
                .show()
        }

        override fun showSalePageSpecDialog(salePageDataManager: SalePageDataManager, message: String, source: Int, groupId: Int) =
            showSalePageDialog(salePageDataManager, message, source, groupId)

        // Warnings, coupon messages and errors all end as long toasts.
        override fun showWarning(message: String) = showToast(message, Toast.LENGTH_LONG)
    }
}
