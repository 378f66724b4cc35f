/*
 * Drives RetailStoreStatusUpdater against a real RetailStoreStatusSection view under Robolectric,
 * seeding PxRetailStoreStorage first and then reading back the store-name and address labels. The
 * expected texts show two branches. With no delivery area, the section asks for an address. With
 * one, it shows the trimmed store name and then the address followed by an icon span, unless the
 * address is marked hidden.
 */
package app.retailstore

import android.content.Context
import android.text.Spanned
import android.text.style.ImageSpan
import com.torlanix.px.storestatussection.RetailStoreStatusSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RetailStoreStatusUpdaterTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutDeliveryAreaTheSectionAsksForTheAddress() {
        val section = RetailStoreStatusSection(context)
        // The storage is taken from getInstance with the same context, so the values set here are
        // the ones the updater reads in run().
        PxRetailStoreStorage.getInstance(context).apply {
            storeName = "Taipei Main Store"
            address = "1 Main Rd"
        }
        RetailStoreStatusUpdater(section).run()
        assertEquals("Delivery to", section.binding.retailStoreName.text.toString())
        assertEquals("Enter your delivery address", section.binding.deliveryAddress.text.toString())
    }

    @Test
    fun storeWithDeliveryAreaShowsItsNameAndAddress() {
        val section = RetailStoreStatusSection(context)
        PxRetailStoreStorage.getInstance(context).apply {
            storeId = 1
            storeName = " Taipei Main Store "
            address = "1 Main Rd"
            deliveryArea = "Taipei"
        }
        RetailStoreStatusUpdater(section).run()
        // The padded name " Taipei Main Store " comes out trimmed, with "Delivery to" after a
        // single space.
        assertEquals("Taipei Main Store Delivery to", section.binding.retailStoreName.text.toString())
        val address = section.binding.deliveryAddress.text as Spanned
        assertTrue(address.toString().startsWith("1 Main Rd"))
        // the down icon follows the address
        assertEquals(1, address.getSpans(0, address.length, ImageSpan::class.java).size)

        // Turning isAddressHidden on and running a new updater on the same section replaces the
        // spanned address with the prompt text.
        PxRetailStoreStorage.getInstance(context).isAddressHidden = true
        RetailStoreStatusUpdater(section).run()
        assertEquals("Enter your delivery address", section.binding.deliveryAddress.text.toString())
    }
}
