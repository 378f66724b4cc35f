package app.settings.items

/** One row of the settings list: its kind, title, icon, summary and checked state. */
interface SettingItem {
    val type: Int
    val title: String
    val summary: String
    var isChecked: Boolean

    fun setSummary(summary: String)

    fun getIconRes(): Int
}
