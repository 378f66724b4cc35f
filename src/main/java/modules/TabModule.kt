package modules

/** A module that gives the shop home a tab: its key (AppConfig.getShopMainTabs) and its page. */
interface TabModule : Module {
    val tab: String

    fun getFragmentClassName(): String
}
