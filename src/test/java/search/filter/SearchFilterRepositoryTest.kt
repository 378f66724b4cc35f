/*
 * Checks SearchFilterRepository's round trip from a saved choice to filter list items and back to
 * a SelectedSearchFilterOption. The test loads the list, changes ticks, a pay type and the price
 * upper bound on the items as a user would, then rebuilds the option. It checks that a tag whose
 * group is not shown survives the round trip.
 */
package search.filter

import app.filter.list.item.FilterListItem
import app.producttag.ProductTagGroup
import app.producttag.ProductTagGroups
import app.producttag.TagKey
import app.search.filter.FilterOption
import app.search.filter.PayAndShippingType
import com.torlanix.productfilter.data.SelectedItemTag
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchFilterRepositoryTest {

    @Test
    fun choiceKeepsTagsOfGroupsNotShownAndDropsThoseUntickedHere() {
        val groups = ProductTagGroups(false, listOf(ProductTagGroup("Category", "category", false, listOf(TagKey("Tea", "101"), TagKey("Tea ware", "102")))))
        // Of the two chosen tags, only category 101 belongs to a shown group; brand b1 has no
        // group in groups.
        val chosen = SelectedSearchFilterOption(
            payAndShippingType = PayAndShippingType(listOf(FilterOption("ATM", "ATM transfer")), emptyList()),
            selectedProductTags = listOf(SelectedItemTag("category", "101"), SelectedItemTag("brand", "b1")))
        val repository = SearchFilterRepository(RuntimeEnvironment.getApplication(), SearchInfo("100", "900", groups, chosen)) { emptyList() }
        val items = runBlocking { repository.loadFilterList() }
        val tags = (items[0] as FilterListItem.TagGroup).tags
        assertEquals(listOf(true, false), tags.map { it.isSelected })

        tags[0].isSelected = false
        tags[1].isSelected = true
        items.filterIsInstance<FilterListItem.Method>().single { it.value == "PayType" }.tags[0].isSelected = true
        (items.single { it is FilterListItem.Price } as FilterListItem.Price).priceUpperBound = "500"
        val option = repository.buildSelectedOption(items) as SelectedSearchFilterOption

        // Category 101, now unticked, is dropped and 102 added, while brand b1, outside every
        // shown group, is kept after the category tags.
        assertEquals(listOf(SelectedItemTag("category", "102"), SelectedItemTag("brand", "b1")), option.selectedProductTags)
        assertEquals(setOf("ATM"), option.payType)
        assertEquals("500", option.priceUpperBound)
    }
}
