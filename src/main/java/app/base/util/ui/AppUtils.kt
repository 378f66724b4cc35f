package app.base.util.ui

object AppUtils {
    /** The login component, stored by the login module when the app starts; null before. */
    @JvmField
    var loginComponent: Any? = null

    @JvmStatic
    fun getLoginComponent(): Any? = loginComponent

    /** A toolbar's navigation icon, tinted (LoginToolbarController). */
    @JvmStatic
    fun createNavigationSelector(context: android.content.Context, iconRes: Int, tintColor: Int): android.graphics.drawable.Drawable? =
        app.ui.helper.UiHelper.getTintDrawable(androidx.core.content.ContextCompat.getDrawable(context, iconRes), tintColor, tintColor)
}
