/*
 * Setting row of type 22 that shows a title with a drawable icon. Its summary is empty, it ignores
 * summary updates, and its checked state always reads false.
 */
package app.settings.items

import androidx.annotation.DrawableRes

internal class ItemWithIcon(
    @param:DrawableRes
    private val iconRes: Int,
    override val title: String
) : SettingItem {
    override val type: Int
        get() = 22

    override fun setSummary(summary: String) {}

    override fun getIconRes(): Int {
        return iconRes
    }

    override var isChecked: Boolean
        get() {
            return false
        }
        set(checked) {
            // do nothing with checked.
        }

    override val summary: String
        get() {
            return ""
        }
}
