/*
 * Checks that EmailLanguageItem, used as a SettingItem, shows only the language as its title. It
 * ignores summary and checked writes, has no icon and reports type 21.
 */
package app.settings.items

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class EmailLanguageItemTest {

    @Test
    fun theRowShowsTheLanguageAloneAndCannotBeChecked() {
        val item: SettingItem = EmailLanguageItem("English")
        item.isChecked = true
        item.setSummary("ignored")

        assertEquals("English", item.title)
        assertEquals("", item.summary)
        assertEquals(0, item.getIconRes())
        assertFalse(item.isChecked)
        assertEquals(21, item.type)
    }
}
