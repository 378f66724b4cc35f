/*
 * Fills the retail store section's two text views each time it runs, reading the current store
 * data from the PxRetailStoreStorage instance for the section's context. When the address is
 * hidden or no delivery area exists, both views get fixed prompt strings. Otherwise they show the
 * formatted store name with the delivery label, and the stored address followed by an inline
 * down-arrow icon.
 */
package app.retailstore

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.R
import app.retailstore.PxRetailStoreStorage
import app.text.formatStoreName
import app.ui.helper.UiHelper
import com.torlanix.px.storestatussection.RetailStoreStatusSection

class RetailStoreStatusUpdater(private val section: RetailStoreStatusSection) : Runnable {
    override fun run() {
        val storage = PxRetailStoreStorage.getInstance(section.context)
        // Either condition alone selects the prompt texts, and then the stored name and address
        // are never read.
        if (storage.isAddressHidden || !storage.hasDeliveryArea()) {
            section.binding.retailStoreName.text =
                section.context.getString(R.string.retail_store_page_retail_store_section_delivery_to)
            section.binding.deliveryAddress.text =
                section.context.getString(R.string.retail_store_page_retail_store_section_input_delivery_address)
        } else {
            section.binding.retailStoreName.text =
                "${storage.storeName.formatStoreName()} ${section.context.getString(R.string.retail_store_page_retail_store_section_delivery_to)}"
            section.binding.deliveryAddress.text = SpannableStringBuilder(storage.address).apply {
                val drawable = UiHelper.createIconDrawable(
                    section.context,
                    iconFontId = R.string.icon_common_down,
                    iconFontSizePt = 16f,
                    iconFontSizeUnit = 1,
                    colorId = ContextCompat.getColor(
                        section.context,
                        R.color.cms_color_black,
                    ),
                ).apply {
                    // An image span draws a drawable within its bounds, and those bounds start
                    // empty, so without this the icon would not show.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
                // Adds the icon drawable to this builder, passing an 8 dp value converted to
                // pixels for the section's display density.
                UiHelper.appendImageSpan(
                    this,
                    drawable,
                    1,
                    UiHelper.dpToPx(8f, section.resources.displayMetrics),
                )
            }
        }
    }
}
