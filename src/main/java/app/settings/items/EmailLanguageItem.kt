/*
 * Setting row of type 21 whose title is the email language string. It has no icon (0) and no
 * summary, ignores summary updates and always reads as unchecked.
 */
package app.settings.items

class EmailLanguageItem(private var emailLang: String) : SettingItem {
    override val type: Int
        get() = 21

    override val title: String
        get() = emailLang

    override fun setSummary(summary: String) {
        // Do nothing.
    }

    override fun getIconRes(): Int {
        return 0
    }

    override var isChecked: Boolean
        get() {
            return false
        }
        set(checked) {
            // Do nothing.
        }

    override val summary: String
        get() {
            return ""
        }
}
