package app.base.util.ui

object AppUtils {
    /** The login component, stored by the login module when the app starts; null before. */
    @JvmField
    var loginComponent: Any? = null

    @JvmStatic
    fun getLoginComponent(): Any? = loginComponent
}
