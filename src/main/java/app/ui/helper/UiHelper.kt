/*
 * Gathers top-level Android helpers shared across screens: tinting drawables, backgrounds and text
 * with color state lists, building and showing alert dialogs, converting between dp, sp and px,
 * checking registration and member settings, composing promotion and spannable text, adapting
 * Apollo and Retrofit responses, and turning CMS modules into typed data. Most tint helpers go
 * through buildTintList, so its state order decides which color a view shows. Theme colors come
 * from the ThemeHelper singleton, and resources come from ApiClientInitializer or
 * AppResourceProvider, so those objects must be usable when these helpers run. The lateinit
 * component properties must be assigned before they are read, and PriceFormatHelper must be
 * initialized before buildPromotionText reaches its total-price-rate branch.
 */
package app.ui.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response as ApolloResponse
import com.google.android.material.snackbar.Snackbar
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCardData
import com.torlanix.data.model.memberzone.Profile
import com.torlanix.data.model.memberzone.RegistrationSettingMember
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.graphql.api.fragment.CmsModule

import app.announcement.AnalyticsStrings
import app.announcement.ApiClientInitializer
import app.announcement.AppColors
import app.announcement.AppDrawables
import app.announcement.AppIds
import app.cms.model.CmsModuleData
import app.cms.model.basic.CmsPictureAttributes
import app.cms.model.basic.CmsSeparatorAttributes
import app.cms.model.basic.CmsSpaceAttributes
import app.cms.model.basic.CmsTextAttributes
import app.cms.model.basic.CmsTitleAttributes
import app.cms.model.banner.CmsBannerAttributes
import app.cms.model.banner.CmsCarouselAttributes
import app.cms.model.category.CmsCategoryAttributes
import app.cms.model.category.CmsCategoryItem
import app.cms.model.item.CmsItemData
import app.cms.model.item.CmsSlideItem
import app.cms.model.item.CmsTabItem
import app.cms.model.media.CmsEmbedAttributes
import app.cms.model.media.CmsVideoAttributes
import app.cms.model.navigation.CmsAnnouncementAttributes
import app.cms.model.navigation.CmsTabAttributes
import app.cms.model.product.CmsProductBlock
import app.cms.model.shop.CmsShopInfoAttributes
import cms.page.PageType2
import app.announcement.data.model.json.CmsGsonHolder
import app.component.ComponentImpl
import app.core.component.ComponentFactory
import app.announcement.base.config.AppConfig
import app.core.data.SoldOutActionType
import i.a.f.helper.PromotionTypeChecker
import app.livedata.NonNullMutableLiveData
import app.shop.common.config.resource.AppResourceProvider
import app.announcement.base.util.date.DateFormatter
import app.core.util.price.PriceFormat
import app.core.base.util.price.PriceFormatHelper
import app.ui.currency.PriceConfigProvider
import app.core.util.promo.PromoParam
import app.coupon.component.CouponComponent
import app.coupon.view.ButtonStyleHelper
import app.cytero.dialog.DiscountRateFormatter
import app.graphql.response.PythiaResponse
import app.http.HttpClientFactory
import app.login.LoginStrings
import app.login.di.DaggerLoginComponent as LoginComponent
import app.member.UserGroupType
import app.product.component.ProductComponent
import app.product.viewholder.ReadMoreSpan
import app.promotion.module.ResourceIds
import app.promotion.module.component.OrderComponent
import app.resources.drawable.AppStrings
import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.drawable.ResId
import app.router.argument.ArgumentSerializer
import app.router.argument.ArgumentSerializerNull
import app.router.log.RouterLogger
import app.announcement.shoppingcart.module.di.ShoppingCartComponent
import app.shoppingcart.ui.ShoppingCartView
import app.ui.transition.TransitionRunner
import app.core.base.ui.theme.ThemeHelper
import app.ui.widget.DrawableRefImageSpan
import common.util.StringUtil

import io.reactivex.Flowable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import okhttp3.Response

import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.TimeZone

import kotlin.math.roundToInt

/**
 * Process-wide holder with no initial value; reading it before something assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var couponComponent: CouponComponent

/**
 * Nullable holder that starts as null, so every reader has to handle the unset case itself.
 */
var productComponent: ProductComponent? = null

/**
 * Same lateinit rule as couponComponent: it must be assigned before its first read.
 */
lateinit var loginComponent: LoginComponent

var orderComponent: OrderComponent? = null

lateinit var shoppingCartComponent: ShoppingCartComponent

/**
 * Applies the two-color tint list from buildTintList to a wrapped copy and returns that copy.
 * mutate() gives the drawable its own state, so the tint does not spread to other drawables loaded
 * from the same resource.
 */
fun tintDrawable(
    drawable: Drawable,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorNormal: Int
): Drawable {

    val wrapDrawable = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTintList(
        wrapDrawable,
        buildTintList(
            tintColorPress,
            tintColorNormal
        )
    )
    return wrapDrawable
}

/**
 * Precondition: the text view must have a left (index 0) compound drawable, because
 * DrawableCompat.wrap needs a non-null drawable.
 */
fun tintCompoundDrawable(
    textView: TextView,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorNormal: Int
) {
    val drawable: Drawable = DrawableCompat.wrap(textView.compoundDrawables[0])
    DrawableCompat.setTintList(
        drawable.mutate(),
        buildTintList(
            tintColorPress,
            tintColorNormal
        )
    )
    // Only the left slot is passed back, so any top, right or bottom compound drawable is cleared
    // by this call.
    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * Precondition: the image view must already hold a drawable. The tinted wrapper replaces it, so
 * the view shows the tint list from then on.
 */
fun tintImageView(
    imageView: ImageView,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorNormal: Int
) {
    val drawable: Drawable = DrawableCompat.wrap(imageView.drawable)
    DrawableCompat.setTintList(
        drawable.mutate(),
        buildTintList(
            tintColorPress,
            tintColorNormal
        )
    )
    imageView.setImageDrawable(drawable)
}

/**
 * Two paths: an existing background is wrapped and tinted in place, and a view with no background
 * gets a new StateListDrawable of plain color fills.
 */
fun tintBackground(
    view: View,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorNormal: Int
) {
    if (view.background != null) {
        val wrapDrawable = DrawableCompat.wrap(view.background).mutate()
        DrawableCompat.setTintList(
            wrapDrawable,
            buildTintList(
                tintColorPress,
                tintColorNormal
            )
        )
        view.background = wrapDrawable
    } else {
        val pressDrawable = ColorDrawable().apply {
            color = tintColorPress
        }
        val activeDrawable = ColorDrawable().apply {
            color = tintColorNormal
        }

        // Note: The order of adding state is important!! Android will choose the first state it find.
        val sld = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
            addState(intArrayOf(android.R.attr.state_active), pressDrawable)
            addState(intArrayOf(android.R.attr.state_selected), pressDrawable)
            addState(intArrayOf(android.R.attr.state_checked), pressDrawable)
            // An empty state set matches every state, so it acts as the fallback and has to be
            // added last, or it would hide the pressed, active, selected and checked entries.
            addState(IntArray(0), activeDrawable)
        }

        view.background = sld
    }
}

/**
 * Precondition: the image view's drawable must be a LayerDrawable, and the layer with layerId must
 * be a GradientDrawable. Otherwise the casts throw. The color is set on that layer directly.
 */
fun setLayerColor(view: ImageView, layerId: Int, color: Int) {
    val background = view.drawable as LayerDrawable
    val mask = background.findDrawableByLayerId(layerId) as GradientDrawable
    mask.setColor(color)
}

/**
 * Forwards to ButtonStyleHelper.applyStyle. The defaults pass 0 for both text colors, an alpha of
 * 100, and no reversed icon color.
 */
fun setButtonStyle(
    btnStyle: ButtonStyleHelper,
    @ColorInt textPressedColor: Int = 0,
    @ColorInt textNormalColor: Int = 0,
    alpha: Int = 100,
    isApplyReversedColorToIcon: Boolean = false
) {
    btnStyle.applyStyle(
        textPressedColor,
        textNormalColor,
        alpha,
        isApplyReversedColorToIcon
    )
}

/**
 * Asks ThemeHelper for a color based on ColorProvider.mainColor(), passing
 * AppColors.default_sub_theme_color as the fallback argument. tintSearchViewIcon uses the result.
 */
@ColorInt
fun getThemeSubColor(): Int {
    return ThemeHelper.instance().themedOrDefault(
        ColorProvider.mainColor(),
        AppColors.default_sub_theme_color
    )
}

/**
 * Gives the text the same pressed/active/selected/checked versus normal colors as the drawable
 * tint helpers.
 */
fun setTintedTextColor(textView: TextView, @ColorInt tintColorPress: Int, @ColorInt tintColorNormal: Int) {
    val colorStateList = buildTintList(tintColorPress, tintColorNormal)
    textView.setTextColor(colorStateList)
}

/**
 * Tints all four compound drawable slots in place with one flat color. Empty slots are null and
 * are skipped.
 */
fun setIconTint(textView: TextView, @ColorInt tintColor: Int) {
    textView.compoundDrawables.forEach { drawable ->
        if (drawable != null) {
            DrawableCompat.setTint(drawable, tintColor)
        }
    }
}

/**
 * ColorStateList picks the first entry whose states all match, so the four "press" states are
 * checked before the empty fallback. Example: a view that is both pressed and selected gets
 * tintColorPress, and a view in none of the four states gets tintColorNormal.
 */
fun buildTintList(@ColorInt tintColorPress: Int, @ColorInt tintColorNormal: Int): ColorStateList {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_active),
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf()
    )

    val colors = intArrayOf(
        tintColorPress,
        tintColorPress,
        tintColorPress,
        tintColorPress,
        tintColorNormal
    )

    return ColorStateList(
        states,
        colors
    )
}

/**
 * Loads the drawable through ApiClientInitializer's resources, then wraps, mutates and tints it
 * the same way as tintDrawable. Each call returns a new tinted instance.
 */
fun createTintedDrawable(
    @DrawableRes drawableId: Int,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorNormal: Int
): Drawable {
    val drawable = DrawableCompat.wrap(ApiClientInitializer.getResources().getDrawable(drawableId)).mutate()
    val colorStateList = buildTintList(tintColorPress, tintColorNormal)
    DrawableCompat.setTintList(drawable, colorStateList)

    return drawable
}

/**
 * Builds the states for a selectable button. When enabled and not selected it shows btn_sku, when
 * enabled and selected it shows the given drawable, when checked it also shows the given drawable,
 * and when disabled it shows btn_sku_disabled. Because the checked entry comes before the disabled
 * one, a view that is both disabled and checked shows the given drawable.
 */
fun createButtonStateDrawable(context: Context, drawable: Drawable): StateListDrawable {
    val res = context.resources
    val list = StateListDrawable()
    list.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected), res.getDrawable(AppDrawables.btn_sku))
    list.addState(intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected), res.getDrawable(AppDrawables.btn_sku))
    list.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected), drawable)
    list.addState(intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected), drawable)
    list.addState(intArrayOf(android.R.attr.state_checked), drawable)
    list.addState(intArrayOf(-android.R.attr.state_enabled), res.getDrawable(AppDrawables.btn_sku_disabled))

    return list
}

fun getAddToCartDrawable(): Drawable {
    return createTintedDrawable(
        AppDrawables.btn_item_addtocart,
        AppResourceProvider.getInstance().getResources().getColor(ColorRes.btn_item_addtocart_pressed),
        AppResourceProvider.getInstance().getResources().getColor(ColorRes.btn_item_addtocart)
    )
}

/**
 * Both tint colors are the same disabled color, so pressing the sold-out button does not change
 * its look.
 */
fun getSoldOutDrawable(): Drawable {
    return createTintedDrawable(
        AppDrawables.btn_item_soldout,
        AppResourceProvider.getInstance().getResources().getColor(ColorRes.btn_common_disabled),
        AppResourceProvider.getInstance().getResources().getColor(ColorRes.btn_common_disabled)
    )
}

fun getDimensionPixelSize(@DimenRes id: Int): Int {
    return AppResourceProvider.getInstance().getResources().getDimensionPixelSize(id)
}

/**
 * The dialog cannot be dismissed by Back or an outside touch. Only the single OK button closes it,
 * and clickListener may be null.
 */
fun showTitledOkDialog(
    activity: Context,
    title: String,
    message: String,
    clickListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(activity.getString(AppStrings.ok), clickListener)
        .setCancelable(false)
        .show()
}

fun showShoppingCartAlert(
    view: ShoppingCartView,
    msg: String,
    listener: DialogInterface.OnClickListener? = null
) {
    view.showAlertDialog(msg, listener)
}

fun logRouterMessage(
    logger: RouterLogger,
    tag: String? = logger.defaultTag(),
    message: String
) {
    logger.log(tag, message)
}

/**
 * Passes an empty title and a null negative listener, so showLegacyAlertDialog sets no title and
 * adds no negative button. Only the message and an OK button remain.
 */
fun showMessageOkDialog(
    context: Context,
    message: String,
    positiveButtonClickListener: DialogInterface.OnClickListener?
) {
    showLegacyAlertDialog(context, "", message, context.getString(AnalyticsStrings.ok), positiveButtonClickListener, "", null, null)
}

/**
 * Uses the framework android.app.AlertDialog rather than the AppCompat one used by the other
 * dialog helpers, so its styling follows the platform theme. Null or empty title and message are
 * simply not set.
 */
fun showLegacyAlertDialog(
    context: Context,
    title: String?,
    message: String?,
    positiveButtonText: String?,
    positiveListener: DialogInterface.OnClickListener?,
    negativeButtonText: String?,
    negativeListener: DialogInterface.OnClickListener?,
    cancelListener: DialogInterface.OnCancelListener?
) {
    val builder = android.app.AlertDialog.Builder(context)
    if (!StringUtil.isNullOrEmpty(title)) {
        builder.setTitle(title)
    }

    if (!StringUtil.isNullOrEmpty(message)) {
        builder.setMessage(message)
    }

    // A positive button is added only when a listener is given. A null listener hides the button
    // even if text was passed, and empty text falls back to the OK string.
    if (positiveListener != null) {
        builder.setPositiveButton(
            if (StringUtil.isNullOrEmpty(positiveButtonText)) context.getString(AnalyticsStrings.ok) else positiveButtonText,
            positiveListener
        )
    }

    // Follows the same rule as the positive button: a listener is required, and empty text becomes
    // the cancel string.
    if (negativeListener != null) {
        builder.setNegativeButton(
            if (StringUtil.isNullOrEmpty(negativeButtonText)) context.getString(AnalyticsStrings.cancel) else negativeButtonText,
            negativeListener
        )
    }

    builder.setCancelable(false)
    builder.show()
}

/**
 * Shows a message with a single OK button. Like showTitledOkDialog, it can only be closed through
 * that button.
 */
fun showOkDialog(
    context: Context,
    message: String,
    clickListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(context.getString(AppStrings.ok), clickListener)
        .setCancelable(false)
        .show()
}

/**
 * Both buttons are always added, even when their listeners are null. isCancelable decides whether
 * Back or an outside touch can close the dialog.
 */
fun showMessageDialog(
    context: Context,
    message: String,
    isCancelable: Boolean,
    positiveButtonText: String,
    positiveButtonClickListener: DialogInterface.OnClickListener?,
    negativeButtonText: String,
    negativeButtonClickListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(positiveButtonText, positiveButtonClickListener)
        .setNegativeButton(negativeButtonText, negativeButtonClickListener)
        .show()
}

fun showSingleButtonDialog(
    context: Context,
    message: String,
    isCancelable: Boolean,
    positiveButtonText: String,
    positiveButtonClickListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(positiveButtonText, positiveButtonClickListener)
        .show()
}

fun showKnowDialog(
    context: Context,
    message: String,
    clickListener: DialogInterface.OnClickListener? = null
): AlertDialog {
    val alert = AlertDialog.Builder(context)
    alert.setMessage(message)
    alert.setPositiveButton(context.getString(AppStrings.dialog_i_know), clickListener)

    val alertDialog = alert.setCancelable(false).show()
    // The buttons exist only after show(), so the recoloring must come after it. getButton returns
    // null for a button that was never set, such as the negative one here, and the safe call then
    // does nothing.
    alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.setTextColor(ThemeHelper.instance().themed(context.getColor(ColorRes.ui_default)))
    alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ThemeHelper.instance().themed(context.getColor(ColorRes.ui_default)))

    return alertDialog
}

/**
 * Precondition: context must be an Activity, because its layout inflater is used through a cast.
 * The custom layout is inflated with no parent and set as the dialog's view.
 */
fun showCouponOfflineDialog(
    context: Context,
    content: String,
    subTitle: String?,
    okListener: View.OnClickListener
) {
    val dialog = AlertDialog.Builder(context).create()
    val view = (context as Activity).layoutInflater.inflate(LayoutRes.coupon_dialog, null)
    val imageText = view.findViewById(ResId.txv_image) as TextView
    val subTitleText = view.findViewById(ResId.txv_sub_title) as TextView
    val contentText = view.findViewById(ResId.txv_content) as TextView
    val okButton = view.findViewById(ResId.btn_ok) as TextView
    val cancelButton = view.findViewById(ResId.btn_cancel) as TextView
    imageText.setText(AppStrings.coupon_offline_dialog_unrecover_msg)
    okButton.setText(AppStrings.coupon_offline_dialog_ok)
    cancelButton.setText(AppStrings.coupon_offline_dialog_cancel)
    contentText.text = content
    // The subtitle row is shown only for a non-null, non-empty subtitle. Otherwise it is GONE, so
    // it takes no space.
    if (subTitle != null && subTitle.isNotEmpty()) {
        subTitleText.visibility = View.VISIBLE
        subTitleText.text = subTitle
    } else {
        subTitleText.visibility = View.GONE
    }
    // The caller's listener runs first and the dialog is dismissed afterwards. Cancel only
    // dismisses.
    okButton.setOnClickListener { clickedView ->
        okListener.onClick(clickedView)
        dialog.dismiss()
    }
    cancelButton.setOnClickListener { dialog.dismiss() }
    dialog.setView(view)
    dialog.show()
}

/**
 * Returns the width in pixels as reported by Display.getSize for the default display of the window
 * service.
 */
@SuppressLint("NewApi")
fun getScreenWidth(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
}

/**
 * Null data, null promo info or null flags all make the comparisons false. The result is true only
 * when canUseCyteRo is exactly false and isMatched is exactly true.
 */
fun isPromoMatchedButNotCyteRo(data: ShoppingCartData?): Boolean {
    return data?.promoCodeInfo?.canUseCyteRo == false &&
        data?.promoCodeInfo?.isMatched == true
}

fun getUriParams(uri: Uri): Map<String, String>? {
    var uriStr: String = uri.toString()
    var matches: Boolean
    val encoding = "UTF-8"

    if (uriStr.isEmpty()) {
        return null
    }

    // Only the text between the first and second "?" is kept. Example: "a?b=1?c=2" becomes "b=1".
    // A string with no "?" is parsed as a whole.
    if (uriStr.contains("?") && (uriStr.split("?").size > 1)) {
        uriStr = uriStr.split("?")[1]
    }

    // When "%3D" appears, the whole query is URL-decoded first, so encoded "=", "&" and "+" become
    // real separators or spaces. The "contains =" check is skipped on this path, so the result may
    // be an empty map instead of null.
    if (uriStr.contains("%3D")) {
        try {
            uriStr = URLDecoder.decode(uriStr, encoding)
        } catch (e: UnsupportedEncodingException) {
            return null
        }
    } else {
        matches = uriStr.contains("=")
        if (!matches) {
            return null
        }
    }

    val result = LinkedHashMap<String, String>()
    val pattern = "[&;]"
    val query = uriStr.split(pattern.toRegex()).toTypedArray()
    for (element in query) {
        val equalSignIndex = element.split("=")
        if (equalSignIndex.size == 2) {
            val attribute = equalSignIndex[0]
            val `val` = equalSignIndex[1]
            result[attribute] = `val`
        }
    }

    return result
}

/**
 * Returns true as soon as any query key equals the key of any PromoParam constant, whatever its
 * value. A URI with no parsable query gives false.
 */
fun hasPromoParam(uri: Uri): Boolean {
    val params = getUriParams(uri) ?: return false
    for ((key) in params) {
        for (param in PromoParam.values()) {
            if (param.key == key) {
                return true
            }
        }
    }
    return false
}

/**
 * A null group counts as normal. Any other value must equal the Normal type's name, ignoring case.
 */
fun isNormalUserGroup(userGroup: String?): Boolean {
    return userGroup == null || UserGroupType.Normal.getName().equals(userGroup, ignoreCase = true)
}

/**
 * Maps by ordinal position, not by constant name, so reordering PageType2 changes the names
 * returned. Any ordinal above 2 throws.
 */
fun toPageTypeName(pageType: PageType2): String {
    return when (pageType.ordinal) {
        0 -> "index"
        1 -> "hidden"
        2 -> "custom"
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Copies the response through newBuilder, so headers and body carry over, but replaces the status
 * with 503 and a fixed message.
 */
fun createSessionEndedResponse(originalResponse: Response): Response {
    return originalResponse.newBuilder().code(503).message("session ended, should be logout").build()
}

/**
 * The title is set only when non-empty. The confirm text is supplied by the caller and the
 * negative button always reads the cancel string. Both buttons are recolored after show().
 */
fun showNegativeCancelDialog(context: Context, msgId: String, title: String?, positiveClick: DialogInterface.OnClickListener?, confirm: String, cancelClick: DialogInterface.OnClickListener?): AlertDialog {
    val cancel = context.getString(AppStrings.cancel)
    val alert = AlertDialog.Builder(context)
    alert.setMessage(msgId)
    if (!title.isNullOrEmpty()) {
        alert.setTitle(title)
    }
    alert.setPositiveButton(confirm, positiveClick)
    alert.setNegativeButton(cancel, cancelClick)

    val alertDialog = alert.setCancelable(false).show()
    alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.setTextColor(ThemeHelper.instance().themed(context.getColor(ColorRes.ui_default)))
    alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ThemeHelper.instance().themed(context.getColor(ColorRes.ui_default)))

    return alertDialog
}

/**
 * Offers OK as the positive button and a back-to-home choice as the neutral button. Back and
 * outside touches are disabled.
 */
fun showNavigateHomeDialog(
    context: Context,
    msg: String,
    okListener: DialogInterface.OnClickListener?,
    backToHomeListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(msg)
        .setPositiveButton(context.getString(AppStrings.ok), okListener)
        .setNeutralButton(context.getString(AppStrings.shopping_cart_navi_to_home), backToHomeListener)
        .setCancelable(false)
        .show()
}

/**
 * Example: 10 dp at density 2.625 gives 26.25 px, which rounds to 26.
 */
fun dpToPx(dp: Float, metrics: DisplayMetrics): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, metrics
    ).roundToInt()
}

/**
 * Converts to whole pixels first, then divides by scaledDensity and truncates. Example: 10 dp at
 * density 2 and scaledDensity 2.4 gives 20 px, then 8.33, which becomes 8.
 */
fun dpToSp(dp: Float, metrics: DisplayMetrics): Int {
    return (dpToPx(dp, metrics) / metrics.scaledDensity).toInt()
}

fun spToPx(sp: Float, metrics: DisplayMetrics): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, metrics
    ).roundToInt()
}

/**
 * Example: 30 px at density 2.625 gives 11.43, which rounds to 11.
 */
fun pxToDp(px: Float, metrics: DisplayMetrics): Int {
    return (px / metrics.density).roundToInt()
}

/**
 * Adding 0.5 before truncating rounds positive values half up. Example: 3 dp at density 1.5 gives
 * 4.5 + 0.5 = 5.
 */
fun dip2px(context: Context, dp: Float): Int {
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * Returns true only when registration settings are enabled and the opt-in's default flag is set.
 */
fun isOptInEnabled(registrationSettingEntity: RegistrationSettingMember?): Boolean {
    val registrationSettingTypeEntity = registrationSettingEntity?.registrationSettingEntity
    return isRegistrationSettingEnabled(registrationSettingEntity) && registrationSettingTypeEntity != null &&
        registrationSettingTypeEntity.optIn.default
}

/**
 * Reads one boolean from a private SharedPreferences file. A missing file or key yields false.
 */
fun isCrmEnabled(): Boolean {
    return ApiClientInitializer.appContext
        .getSharedPreferences(
            "com.torlanix.shopapp.ShopContractSettingUtils",
            Context.MODE_PRIVATE
        )
        .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
}

/**
 * The safe call makes a null member or a null inner entity return false before the enable flag is
 * read.
 */
fun isRegistrationSettingEnabled(registrationSettingEntity: RegistrationSettingMember?): Boolean {
    return registrationSettingEntity?.registrationSettingEntity != null
        && registrationSettingEntity.registrationSettingEntity.isEnableRegistrationSetting
}

/**
 * Returns true only when settings are enabled and at least one required-profile column is in use
 * with a null or empty value. Null profile lists and null columns count as "nothing missing". A
 * value of only spaces counts as filled.
 */
fun hasRequiredProfileUnfilled(registrationSettingEntity: RegistrationSettingMember?): Boolean {
    val registrationSettingTypeEntity = registrationSettingEntity?.registrationSettingEntity
    if (isRegistrationSettingEnabled(registrationSettingEntity) && registrationSettingTypeEntity != null) {
        if (registrationSettingTypeEntity.requiredProfile == null) {
            return false
        }

        if (registrationSettingTypeEntity.requiredProfile.columnList == null) {
            return false
        }

        for (profile: Profile? in registrationSettingTypeEntity.requiredProfile.columnList) {
            if (profile != null && profile.isUsing && (profile.value == null || profile.value == "")) {
                return true
            }
        }
    }
    return false
}

/**
 * This check and the next two split the enabled cases: both opt-in and required profile, required
 * profile only, and opt-in only. When neither flag is set, or settings are disabled, all three
 * return false.
 */
fun isOptInAndRequiredProfile(registrationSettingEntity: RegistrationSettingMember?): Boolean {
    val registrationSettingTypeEntity = registrationSettingEntity?.registrationSettingEntity
    return isRegistrationSettingEnabled(registrationSettingEntity) && registrationSettingTypeEntity != null &&
        (registrationSettingTypeEntity.isEnableOptIn && registrationSettingTypeEntity.isEnableRequiredProfile)
}

fun isRequiredProfileWithoutOptIn(registrationSettingEntity: RegistrationSettingMember?): Boolean {
    val registrationSettingTypeEntity = registrationSettingEntity?.registrationSettingEntity
    return isRegistrationSettingEnabled(registrationSettingEntity) && registrationSettingTypeEntity != null &&
        (!registrationSettingTypeEntity.isEnableOptIn && registrationSettingTypeEntity.isEnableRequiredProfile)
}

fun isOptInWithoutRequiredProfile(registrationSettingEntity: RegistrationSettingMember?): Boolean {
    val registrationSettingTypeEntity = registrationSettingEntity?.registrationSettingEntity
    return isRegistrationSettingEnabled(registrationSettingEntity) && registrationSettingTypeEntity != null &&
        (registrationSettingTypeEntity.isEnableOptIn && !registrationSettingTypeEntity.isEnableRequiredProfile)
}

/**
 * content becomes the dialog title and secondaryText its message. Through showLegacyAlertDialog,
 * each button appears only if its listener is non-null.
 */
fun showLoginConfirmDialog(
    activity: Context,
    content: String,
    secondaryText: String,
    loginClick: DialogInterface.OnClickListener?,
    browseClick: DialogInterface.OnClickListener?
) {
    showLegacyAlertDialog(
        activity, content, secondaryText,
        activity.getString(LoginStrings.login_process_confirm), loginClick,
        activity.getString(LoginStrings.login_process_cancel), browseClick, null
    )
}

/**
 * Same layout as showLoginConfirmDialog, with the password-forget yes/no strings. A null listener
 * leaves out that button.
 */
fun showPasswordForgetDialog(
    activity: Context,
    content: String,
    secondaryText: String,
    confirmClick: DialogInterface.OnClickListener?,
    cancleClick: DialogInterface.OnClickListener?
) {
    showLegacyAlertDialog(
        activity, content, secondaryText,
        activity.getString(LoginStrings.login_password_forget_passwd_yes), confirmClick,
        activity.getString(LoginStrings.login_password_forget_passwd_no), cancleClick, null
    )
}

/**
 * Unlike showLegacyAlertDialog, the negative button depends on its text, not its listener. Any
 * non-null text adds it, with empty text becoming the cancel string, even if
 * couponDialogCancelListener is null. The positive button still needs positiveListener.
 */
fun showConfirmDialog(
    context: Context,
    title: String?,
    msg: String?,
    positiveBtnString: String?,
    positiveListener: DialogInterface.OnClickListener?,
    negativeBtnString: String?,
    couponDialogCancelListener: DialogInterface.OnClickListener?,
    isCancelable: Boolean,
    cancelListener: DialogInterface.OnCancelListener?
) {
    val builder = AlertDialog.Builder(context)
    if (!StringUtil.isNullOrEmpty(title)) {
        builder.setTitle(title)
    }

    if (!StringUtil.isNullOrEmpty(msg)) {
        builder.setMessage(msg)
    }

    if (positiveListener != null) {
        val positiveStr: String? = if (StringUtil.isNullOrEmpty(positiveBtnString)) {
            context.getString(AppStrings.ok)
        } else {
            positiveBtnString
        }
        builder.setPositiveButton(positiveStr, positiveListener)
    }

    if (negativeBtnString != null) {
        val negativeStr : String = if (StringUtil.isNullOrEmpty(negativeBtnString)) {
            context.getString(AppStrings.cancel)
        } else {
            negativeBtnString
        }
        builder.setNegativeButton(negativeStr, couponDialogCancelListener)
    }

    if (cancelListener != null) {
        builder.setOnCancelListener(cancelListener)
    }

    builder.setCancelable(isCancelable)
    builder.show()
}

/**
 * Shows positive, negative and neutral (delete) buttons under a fixed title.
 */
fun showMoveToFavDialog(
    context: Context,
    message: String,
    okBtnString: String,
    okListener: DialogInterface.OnClickListener?,
    cancelString: String,
    cancelListener: DialogInterface.OnClickListener?,
    deleteString: String,
    deleteListener: DialogInterface.OnClickListener?,
    onCancelListener: DialogInterface.OnCancelListener?
): AlertDialog {
    val title = context.getString(AppStrings.move_to_fav_and_delete_item_dialog_title)
    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(okBtnString, okListener)
        .setNegativeButton(cancelString, cancelListener)
        .setNeutralButton(deleteString, deleteListener)
        .setOnCancelListener(onCancelListener)
        .show()

    // Called after show() so that touching outside closes the dialog. Such a close is a cancel and
    // fires onCancelListener.
    dialog.setCanceledOnTouchOutside(true)
    return dialog
}

/**
 * Builds one promotion line per condition, choosing the text template from typeDef and
 * discountTypeDef. Because both come from the promotion rather than the condition, every condition
 * uses the same branch.
 */
fun buildPromotionText(context: Context, promotionData: PromotionV2Data): String {
    val sb = StringBuilder()

    val typeDef = promotionData.typeDef
    val discountTypeDef = promotionData.discountTypeDef

    var effectPromoCount = 0
    val promoCount = promotionData.conditionList.size
    for (condition in promotionData.conditionList) {
        when {
            PromotionTypeChecker.isQtyDiscountPrice(typeDef, discountTypeDef) -> {
                val promoText = context.getString(ResourceIds.strings_promote_total_qty_discount_price, condition.totalQty.toString(), PriceFormatHelper.toPriceValue(condition.discountPrice).apply { showCurrency = true }.toString())
                sb.append(promoText)
                effectPromoCount++
            }
            PromotionTypeChecker.isQtyDiscountPriceAlt(typeDef, discountTypeDef) -> {
                val promoText = context.getString(ResourceIds.strings_promote_total_qty_discount_price, condition.totalQty.toString(), PriceFormatHelper.toPriceValue(condition.discountPrice).apply { showCurrency = true }.toString())
                sb.append(promoText)
                effectPromoCount++
            }
            PromotionTypeChecker.isQtyDiscountRate(typeDef, discountTypeDef) -> {
                val promoText = context.getString(ResourceIds.strings_promote_total_qty_discount_rate, condition.totalQty.toString(), DiscountRateFormatter.format(context, condition.discountRate))
                sb.append(promoText)
                effectPromoCount++
            }
            PromotionTypeChecker.isQtyDiscountRateAlt(typeDef, discountTypeDef) -> {
                val promoText = context.getString(ResourceIds.strings_promote_total_qty_discount_rate, condition.totalQty.toString(), DiscountRateFormatter.format(context, condition.discountRate))
                sb.append(promoText)
                effectPromoCount++
            }
            PromotionTypeChecker.isTotalPriceDiscountPrice(typeDef, discountTypeDef) -> {
                val promoText = context.getString(ResourceIds.strings_promote_total_price_discount_price, PriceFormatHelper.toPriceValue(condition.totalPrice).apply { showCurrency = true }.toString(), PriceFormatHelper.toPriceValue(condition.discountPrice).apply { showCurrency = true }.toString())
                sb.append(promoText)
                effectPromoCount++
            }
            PromotionTypeChecker.isTotalPriceDiscountPriceAlt(typeDef, discountTypeDef) -> {
                val promoText = context.getString(ResourceIds.strings_promote_total_price_discount_price, PriceFormatHelper.toPriceValue(condition.totalPrice).apply { showCurrency = true }.toString(), PriceFormatHelper.toPriceValue(condition.discountPrice).apply { showCurrency = true }.toString())
                sb.append(promoText)
                effectPromoCount++
            }
            PromotionTypeChecker.isTotalPriceDiscountRate(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isTotalPriceDiscountRateAlt(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isTotalPriceDiscountRateOther(typeDef, discountTypeDef) -> {
                val totalPrice = condition.totalPrice
                // Throws IllegalStateException with this message if PriceFormatHelper has not been
                // initialized.
                val instance = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceConfig = PriceConfigProvider.getPriceConfig(instance.countryConfigProvider.get())
                // Smallest price unit of the country, e.g. 0.01 for two decimal places
                val minPriceByCountry = BigDecimal.valueOf(Math.pow(10.0, -PriceFormat(priceConfig).decimalPlaces.toDouble()))
                // BigDecimal comparison. With 2 decimal places the threshold is 0.01, so a total
                // of 0.01 or less uses the one-unit template and 100 uses the total-price
                // template. With 0 decimal places the threshold is 1, so a total of exactly 1 also
                // takes the one-unit template.
                if (totalPrice > minPriceByCountry) {
                    val promoText = context.getString(ResourceIds.strings_promote_total_price_discount_rate, PriceFormatHelper.toPriceValue(condition.totalPrice).apply { showCurrency = true }.toString(), DiscountRateFormatter.format(context, condition.discountRate))
                    sb.append(promoText)
                } else {
                    val promoText = context.getString(ResourceIds.strings_promote_one_dollar_discount_rate, DiscountRateFormatter.format(context, condition.discountRate))
                    sb.append(promoText)
                }
                effectPromoCount++
            }
        }

        // Adds a newline after each line except the last counted one. Example: three matched
        // conditions give counts 1, 2 and 3, producing "A\nB\nC". If no branch matches, nothing is
        // counted, so each condition adds only a newline.
        if (effectPromoCount != promoCount) {
            sb.append("\n")
        }
    }

    // Formatting runs once over the joined text rather than per line.
    return PriceFormatHelper.formatText(sb.toString())
}

/**
 * Builds a new ComponentImpl with a new HttpClientFactory on every call. Nothing is cached here.
 */
fun createComponentFactory(): ComponentFactory {
    return ComponentImpl(HttpClientFactory())
}

/**
 * Draws a 32×19 dp badge with 2 dp corners and a 1 dp stroke, where outlineColor holds the stroke
 * width in dp. Stroke and fill colors come from ThemeHelper.
 */
fun applyOutlinedBadge(textView: TextView) {
    val resources = ApiClientInitializer.getResources()
    val displayMetrics = resources.displayMetrics
    val outlineColor = 1
    val drawable = GradientDrawable()
    drawable.setStroke(dpToPx(outlineColor.toFloat(), displayMetrics),
        ThemeHelper.instance().themeColor(Color.WHITE, AppColors.default_main_theme_color))
    drawable.setColor(ThemeHelper.instance().themedOrDefault(
        Color.parseColor("#FF5353"),
        AppColors.default_sub_theme_color
    ))
    drawable.cornerRadius = dpToPx(2f, displayMetrics).toFloat()
    drawable.setSize(dpToPx(32f, displayMetrics), dpToPx(19f, displayMetrics))
    textView.background = drawable
}

/**
 * Sets a 19×19 dp gradient background, then tintBackground finds it non-null and wraps it with a
 * pressed and normal tint list. The 100 px corner radius is more than half the side at common
 * densities, so the shape draws as a circle.
 */
fun applyFilledBadge(textView: TextView) {
    val resources = ApiClientInitializer.getResources()
    val displayMetrics = resources.displayMetrics
    val drawable = GradientDrawable()
    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
    drawable.setColor(ThemeHelper.instance().themedColor(Color.parseColor("#FF5353")))
    drawable.cornerRadius = 100f
    drawable.setSize(dpToPx(19f, displayMetrics), dpToPx(19f, displayMetrics))
    textView.background = drawable
    tintBackground(
        textView,
        ThemeHelper.instance().themedOrDefault(
            Color.parseColor("#FF5353"),
            AppColors.default_sub_theme_color
        ),
        ThemeHelper.instance().themedColor(Color.parseColor("#FF5353"))
    )
}

/**
 * Gives the text view a 32×19 dp background with 2 dp corners, sized from the app resources'
 * display metrics.
 */
fun setSalePageTinted(textView: TextView) {
    val resources = ApiClientInitializer.getResources()
    val displayMetrics = resources.displayMetrics
    val drawable = GradientDrawable()
    tintDrawable(
        drawable,
        ThemeHelper.instance().tintColor(Color.parseColor("#FF5353")),
        ThemeHelper.instance().tintColor(Color.parseColor("#FF5353"))
    )
    drawable.cornerRadius = dpToPx(2f, displayMetrics).toFloat()
    drawable.setSize(dpToPx(32f, displayMetrics), dpToPx(19f, displayMetrics))
    textView.background = drawable
}

/**
 * Loads the drawable through AppCompatDrawableManager instead of Resources. The RestrictedApi
 * suppression is needed because that class is restricted to the AppCompat library, and the
 * drawable is mutated before tinting so the tint stays on this copy.
 */
@SuppressLint("RestrictedApi")
fun getTintedDrawable(
    context: Context,
    @DrawableRes id: Int,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorNormal: Int
): Drawable {
    val drawable: Drawable = DrawableCompat.wrap(
        AppCompatDrawableManager.get().getDrawable(context, id)
    )
    DrawableCompat.setTintList(
        drawable.mutate(),
        buildTintList(
            tintColorPress,
            tintColorNormal
        )
    )
    return drawable
}

/**
 * Uses the view's window token. A view not attached to a window has no token, and then nothing is
 * hidden.
 */
fun hideKeyboard(activity: Context, view: View) {
    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.toast(@StringRes stringRes: Int) {
    Toast.makeText(this, resources.getText(stringRes), Toast.LENGTH_SHORT).show()
}

/**
 * Sets or clears only the strike-through bit with OR and AND-NOT, leaving the other paint flags as
 * they are.
 */
fun TextView.showStrikeThrough(show: Boolean) {
    paintFlags = if (show) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

/**
 * Precondition: iconId must identify an AppCompatImageView inside the search view. Its drawable is
 * tinted with getThemeSubColor().
 */
fun tintSearchViewIcon(searchView: SearchView, iconId: Int) {
    DrawableCompat.setTint(
        DrawableCompat.wrap((searchView.findViewById(iconId) as AppCompatImageView).drawable),
        getThemeSubColor()
    )
}

/**
 * Returns true if any unmapped checkout item has the oversea-no-intersection status. A null cart,
 * null data or null list gives false.
 */
fun hasOverseaNoIntersectionSalePage(shoppingCart: ShoppingCartV4?): Boolean {
    val shoppingCartData = shoppingCart?.shoppingCartData
    val unMappingSalePage: List<TelreMex>? = shoppingCartData?.unMappingCheckoutTelreMex

    return unMappingSalePage?.firstOrNull {
        it.payShippingIntersectionStatus === PayShippingIntersectionStatus.OverseaNoIntersection
    } != null
}

/**
 * Uses the theme value for both selected and checked, and black_40 for disabled and normal.
 * setPrimaryTextColor differs only in using full black for the normal state.
 */
fun setSecondaryTextColor(textView: TextView) {
    val color = ThemeHelper.instance().themeValue()
    applyTextColorStates(
        textView,
        color,
        color,
        textView.context.resources.getColor(AppColors.cms_color_black_40),
        textView.context.resources.getColor(AppColors.cms_color_black_40)
    )
}

fun setPrimaryTextColor(textView: TextView) {
    val color = ThemeHelper.instance().themeValue()
    applyTextColorStates(
        textView,
        color,
        color,
        textView.context.resources.getColor(AppColors.cms_color_black_40),
        textView.context.resources.getColor(AppColors.cms_color_black)
    )
}

/**
 * Any exception thrown while reading the feature flags is swallowed and treated as false.
 */
fun isFlagEnabled(): Boolean {
    return runCatching { AppConfig.featureFlags().IS_FLAG_ENABLED }.getOrDefault(false)
}

/**
 * The order decides the color: selected, then checked, then disabled, then the empty fallback.
 * tintColorPress is used for the selected state. Example: a view that is disabled and checked gets
 * tintColorActive, because checked is matched first.
 */
fun applyTextColorStates(
    textView: TextView,
    @ColorInt tintColorPress: Int,
    @ColorInt tintColorActive: Int,
    @ColorInt tintColorDisabled: Int,
    @ColorInt tintColorNormal: Int
) {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf()
    )

    val colors = intArrayOf(
        tintColorPress,
        tintColorActive,
        tintColorDisabled,
        tintColorNormal
    )

    val colorStateList = ColorStateList(states, colors)
    textView.setTextColor(colorStateList)
}

fun setTextSizeFromAttr(typedArray: TypedArray, textView: TextView, attrIndex: Int, defaultSizeSp: Int) {
    // -1 is the "attribute absent" marker. A dimension actually declared as -1 is treated as
    // absent too.
    val dimension = typedArray.getDimension(attrIndex, -1f)
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        if (dimension == -1f) {
            // Example: a default of 14 sp at scaledDensity 2.625 gives 36.75 px, truncated to 36
            // px.
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                defaultSizeSp.toFloat(),
                AppResourceProvider.getInstance().getResources().displayMetrics
            ).toInt().toFloat()
        } else {
            dimension
        }
    )
}

/**
 * Picks the text by enum ordinal, so reordering SoldOutActionType changes the text shown. Null or
 * any ordinal above 3 falls back to the same text as ordinal 2.
 */
fun TextView.setSoldOutActionTypeText(soldOutActionType: SoldOutActionType?) {
    when (soldOutActionType?.ordinal) {
        0 -> setText(AppStrings.salepage_sold_out_out_of_stock)
        1 -> setText(AppStrings.salepage_sold_out_no_restock)
        2 -> setText(AppStrings.salepage_sold_out_restock)
        3 -> setText(AppStrings.salepage_sold_out_back_in_stock_alert)
        else -> setText(AppStrings.salepage_sold_out_restock)
    }
}

/**
 * Precondition: the snackbar's view must contain a TextView with the id AppIds.snackbar_text,
 * otherwise the cast fails. Sets the action, text and background colors.
 */
fun Snackbar.applySnackbarStyle() {
    val actionColor = ContextCompat.getColor(context, AppColors.cms_color_regularBlue)
    val textColor = ContextCompat.getColor(context, AppColors.cms_color_black)
    val backgroundColor = ContextCompat.getColor(context, AppColors.cms_color_white)
    setActionTextColor(actionColor)
    (view.findViewById(AppIds.snackbar_text) as TextView).setTextColor(textColor)
    view.setBackgroundColor(backgroundColor)
}

/**
 * A tier is lowest if its end time, formatted in a "GMT" plus offset zone, starts with "9999", or
 * if its card level equals the minimum level in the card list. Example: levels [3, 1, 2] with a
 * tier level of 1 give true. A null or empty list leaves the minimum at Integer.MAX_VALUE, which
 * almost never matches.
 */
fun isLowestMemberLevel(memberTier: CrmMemberTier, crmShopMemberCardData: CrmShopMemberCardData?): Boolean {
    val calEndTimestamp = memberTier.EndDateTime.getTimeLong()
    // TimeZone.getTimeZone falls back to GMT when the built ID cannot be parsed.
    val endTimestamp = DateFormatter.formatTime(calEndTimestamp, DateFormatter.defaultFormat(), TimeZone.getTimeZone("GMT${memberTier.EndDateTime.getTimezone()}"))
    return if (endTimestamp.startsWith("9999")) {
        true
    } else {
        var lowestLevel = Integer.MAX_VALUE
        crmShopMemberCardData?.MemberCardList?.forEach {
            if (it.Level < lowestLevel) {
                lowestLevel = it.Level
            }
        }
        memberTier.MemberCardLevel == lowestLevel
    }
}

/**
 * Maps 1006 to 3, 1007 and 1011 to 2, and every other code to 1.
 */
fun mapStatusCode(code: Int): Int {
    if (code != 1006) {
        if (code != 1007 && code != 1011) {
            return 1
        }
        return 2
    }
    return 3
}

/**
 * The serializer is chosen by the receiver class and stores value under key in the bundle.
 */
fun Class<*>.putArgIn(bundle: Bundle, value: Any?, key: String, expectedType: Any? = null) {
    ArgumentSerializer.getArgSerializer(this).putArg(bundle, key, value)
}

/**
 * When the type's serializer is ArgumentSerializerNull, returns null without reading the bundle.
 * Otherwise it reads key through that serializer.
 */
fun Bundle.getArgsOut(type: Class<*>, key: String, expectedType: ((Any?) -> Any?)? = null): Any? {
    val argSerializer = ArgumentSerializer.getArgSerializer(type)
    return if (argSerializer is ArgumentSerializerNull) {
        null
    } else {
        argSerializer.getArg(this, key)
    }
}

/**
 * Runs invoke only for a non-negative receiver that also passes rangeValidate. The default
 * validator accepts all non-negative values. Example: -1 never runs, and 5 with { it < 3 } does
 * not run.
 */
inline fun Int.invokeIfInRange(
    rangeValidate: ((index: Int) -> Boolean) = { true },
    invoke: ((index: Int) -> Unit)
): Unit {
    if (this >= 0) {
        if (rangeValidate(this)) {
            invoke(this)
        }
    }
}

/**
 * Without a runner, the layout change is applied immediately with no transition.
 */
fun TransitionRunner?.runLayoutChange(
    layoutChange: () -> Unit = {},
    sceneRoot: ViewGroup? = null,
    target: ViewGroup? = null
) {
    if (this != null) {
        runTransition(layoutChange, sceneRoot, target)
    } else {
        layoutChange()
    }
}

/**
 * Converts null Apollo errors to an empty list, so onApolloError can test isNotEmpty without a
 * null check.
 */
fun <T> Flowable<ApolloResponse<T>>.toPythiaResponse(): Flowable<PythiaResponse<T>> =
    map { PythiaResponse(it.data, it.errors ?: emptyList()) }

fun <T> Flow<ApolloResponse<T>>.toPythiaResponse(): Flow<PythiaResponse<T>> =
    map { PythiaResponse(it.data, it.errors ?: emptyList()) }

/**
 * The callback receives the errors and any partial data, but emission continues. Null data makes
 * the !! throw NullPointerException, which reaches the stream as an error signal.
 */
fun <T> Flowable<PythiaResponse<T>>.onApolloError(onError: ((errorList: List<Error>, data: T?) -> Unit)? = null): Flowable<T> = map {
    if (it.errors.isNotEmpty()) {
        onError?.invoke(it.errors, it.data)
    }
    it.data!!
}

/**
 * Same as the Flowable version, except the NullPointerException on null data is thrown to the
 * flow's collector.
 */
fun <T> Flow<PythiaResponse<T>>.onApolloError(onError: ((errorList: List<Error>, data: T?) -> Unit)? = null): Flow<T> = map {
    if (it.errors.isNotEmpty()) {
        onError?.invoke(it.errors, it.data)
    }
    it.data!!
}

// NonNullMutableLiveData
inline fun <T : Any> NonNullMutableLiveData<T>.notifyObserver() {
    // Posts the current value again so observers receive it once more. postValue delivers on the
    // main thread later, and nothing is posted while there are no observers.
    if (hasObservers()) {
        postValue(value)
    }
}

/**
 * Nullable-type variant with the same re-post rule.
 */
inline fun <T> MutableLiveData<T>.notifyObserver() {
    if (hasObservers()) {
        postValue(value)
    }
}

fun viewToBitmap(view: View): Bitmap {
    // Measuring with 0, 0 (UNSPECIFIED) lets the view size itself to its content. Layout at that
    // size must come before the drawing cache is built.
    view.measure(0, 0)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.buildDrawingCache()
    return view.drawingCache
}

/**
 * Walks up the parent chain recursively and returns the nearest TransitionRunner ancestor. The
 * walk stops with null at a parent that is not a View, or when there is no parent.
 */
fun View.findAnimateLayoutChangeParent(): TransitionRunner? {
    val p = this.parent

    return when {
        p is TransitionRunner -> p
        p is View -> p.findAnimateLayoutChangeParent()
        else -> null
    }
}

@Throws(Exception::class, NullPointerException::class)
fun <T> getResponseBody(response: retrofit2.Response<T>?): T {
    // Null is checked first, so a null response or null body always throws NullPointerException.
    // Only after that does a non-success status raise an exception carrying the HTTP code.
    return when {
        response == null || response.body() == null -> throw NullPointerException()
        response.isSuccessful -> response.body()!!
        else -> throw Exception("Error: Code ${response.code()}")
    }
}

/**
 * Loads the font from assets on every call. Typeface.createFromAsset throws if that asset path
 * does not exist. A null text view is ignored.
 */
fun applyIconFont(textView: TextView?) {
    if (textView != null) {
        val context = textView.context
        textView.typeface = Typeface.createFromAsset(context?.assets, "fonts/iconEditor.ttf")
    }
}

/**
 * Renders icon-font text views into bitmaps and maps them to the unchecked and checked states. A
 * null context returns an empty StateListDrawable. Without checkedRes, the normal bitmap is used
 * for both states, and checkedColor defaults to normalColor.
 */
fun createIconFontStateDrawable(
    context: Context?,
    textView: TextView? = null,
    @StringRes normalRes: Int,
    @StringRes checkedRes: Int? = null,
    textSize: Float? = null,
    textSizeUnit: Int = TypedValue.COMPLEX_UNIT_SP,
    @ColorInt normalColor: Int,
    @ColorInt checkedColor: Int = normalColor
): StateListDrawable {
    if (context == null) {
        return StateListDrawable()
    }

    val normalView = LayoutInflater.from(context).inflate(LayoutRes.icon_default_textview, null) as TextView
    applyIconFont(normalView)
    applyIconFont(normalView)
    normalView.text = context.getText(normalRes)
    normalView.setTextColor(normalColor)
    if (textSize != null) {
        normalView.setTextSize(textSizeUnit, textSize)
    }

    var checkedView: TextView? = null
    if (checkedRes != null) {
        val view = LayoutInflater.from(context).inflate(LayoutRes.icon_default_textview, null) as TextView
        view.text = context.getText(checkedRes)
        view.setTextColor(checkedColor)
        if (textSize != null) {
            view.setTextSize(textSizeUnit, textSize)
        }
        applyIconFont(view)
        checkedView = view
    }

    val normal = BitmapDrawable(context.resources, viewToBitmap(normalView))
    // When there is no checked view, the normal view is rendered a second time for the checked
    // state.
    val checked = BitmapDrawable(context.resources, viewToBitmap(checkedView ?: normalView))
    val drawable = StateListDrawable()
    drawable.addState(intArrayOf(-android.R.attr.state_checked), normal)
    drawable.addState(intArrayOf(android.R.attr.state_checked), checked)
    return drawable
}

/**
 * Convenience overload with no checked icon, no text size override and the default unit.
 */
fun createIconFontStateDrawable(context: Context?, @StringRes normalRes: Int, @ColorInt normalColor: Int): StateListDrawable {
    return createIconFontStateDrawable(context, normalRes = normalRes, normalColor = normalColor)
}

/**
 * Each span covers exactly the newly appended text. Example: appending "cd" to "ab" puts every
 * span on range 2 to 4. The builder is returned for chaining.
 */
fun SpannableStringBuilder.appendWithSpan(string: String, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(string)
    val end = length
    for (span in spans) {
        setSpan(span, start, end, 17)
    }
    return this
}

fun SpannableStringBuilder.appendWithImageSpanCompat(drawable: Drawable, alignment: Int, scale: Float): SpannableStringBuilder {
    // The span is attached to the four characters "icon", with the given alignment and scale.
    appendWithSpan("icon", DrawableRefImageSpan(drawable, alignment, scale))
    return this
}

// Replaces "%s" or positional "%n$s" placeholders with the given char sequences, keeping their spans
fun String.formatSpannable(vararg spans: CharSequence?): SpannableStringBuilder {
    var text = this
    val builder = SpannableStringBuilder()
    // Fills "%s" placeholders with arguments in order, and a null argument becomes empty text.
    // Example: "a%sb%s" with (X, Y) gives "aXbY". If there are more placeholders than arguments,
    // spans[index] throws. A string containing both forms takes this branch.
    if (contains("%s")) {
        var index = 0
        while (text.contains("%s")) {
            builder.append(text.substring(0, text.indexOf("%s")))
            builder.append(spans[index] ?: "")
            text = text.substring(text.indexOf("%s") + 2)
            index++
        }
        if (text.isNotEmpty()) {
            builder.append(text)
        }
    } else if (contains("%1\$s")) {
        val positions = ArrayList<Int>()
        val argIndices = ArrayList<Int>()
        // Records the first occurrence of each "%n$s" for n up to the argument count. Later
        // repeats stay in the text as literal placeholders.
        for (i in spans.indices) {
            val position = indexOf("%${i + 1}\$s")
            if (position >= 0) {
                positions.add(position)
                argIndices.add(i)
            }
        }
        val sortedPositions = ArrayList<Int>()
        sortedPositions.addAll(positions)
        sortedPositions.sort()
        // Fills placeholders in the order they appear in the text. Example: "%2$s to %1$s" with
        // (A, B) finds positions [8, 0], sorts them to [0, 8], and builds "B to A".
        sortedPositions.forEachIndexed { i, position ->
            val argIndex = argIndices[positions.indexOf(position)]
            val placeholder = "%${argIndex + 1}\$s"
            builder.append(text.substring(0, text.indexOf(placeholder)))
            builder.append(spans[argIndex] ?: "")
            text = text.substring(text.indexOf(placeholder) + placeholder.length)
            if (i == sortedPositions.lastIndex) {
                builder.append(text)
            }
        }
    } else {
        builder.append(this)
    }
    return builder
}

/**
 * Wraps the whole formatted count in a ReadMoreSpan, then inserts it into the brackets template
 * through formatSpannable so the clickable span survives. Either placeholder form in that template
 * works.
 */
fun getReviewSummaryText(context: Context, reviewCount: Int, salePageId: String, onClick: (String) -> Unit): CharSequence {
    val string = context.getString(AnalyticsStrings.product_salepage_review_summary_qty)
    val summary = string.format(reviewCount.toString())
    val builder = SpannableStringBuilder()
    builder.appendWithSpan(summary, ReadMoreSpan(onClick, summary, context, salePageId))
    val brackets = context.getString(AnalyticsStrings.brackets)
    return brackets.formatSpannable(builder)
}

fun toCmsModuleData(bffCmsModule: CmsModule): CmsModuleData<*, *>? {
    val id = bffCmsModule.id
    // The module id must exactly match a CmsModuleEnum constant name. valueOf throws for unknown
    // names, and that is caught and turned into null.
    val moduleEnum = if (id != null) {
        try {
            CmsModuleEnum.valueOf(id)
        } catch (e: Throwable) {
            return null
        }
    } else {
        null
    }
    val moduleKey = bffCmsModule.moduleKey
    val attributes = bffCmsModule.attributes
    val data = bffCmsModule.data
    // Returns null when attributes are missing or the id is null, so only modules with both are
    // converted.
    if (attributes == null) {
        return null
    }
    if (moduleEnum == null) {
        return null
    }

    val gson = CmsGsonHolder.gson
    // Converts by round-tripping through JSON with the shared Gson: raw is serialized and then
    // parsed as the target class.
    fun <T> fromRaw(raw: Any?, type: Class<T>): T = gson.fromJson(gson.toJson(raw), type)

    // Chooses the attribute type by ordinal, so reordering CmsModuleEnum changes how modules are
    // parsed. Ordinals 0, 1 and 2 all become CmsProductBlock, and any ordinal above 15 yields
    // null.
    return when (moduleEnum.ordinal) {
        0, 2 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsProductBlock::class.java), null)
        1 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsProductBlock::class.java), null)
        3 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsTitleAttributes::class.java), null)
        4 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsTextAttributes::class.java), null)
        5 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsSeparatorAttributes::class.java), null)
        6 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsSpaceAttributes::class.java), null)
        7 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsPictureAttributes::class.java), null)
        8 -> {
            val moduleAttributes = fromRaw(attributes.raw, CmsBannerAttributes::class.java)
            // Null entries are skipped. A null data list leaves items null rather than empty.
            val items = data?.mapNotNull { item -> item?.let { fromRaw(it.raw, CmsItemData::class.java) } }
            CmsModuleData<Any, Any>(moduleEnum, moduleKey, moduleAttributes, items)
        }
        9 -> {
            val moduleAttributes = fromRaw(attributes.raw, CmsCarouselAttributes::class.java)
            val items = data?.mapNotNull { item -> item?.let { fromRaw(it.raw, CmsSlideItem::class.java) } }
            CmsModuleData<Any, Any>(moduleEnum, moduleKey, moduleAttributes, items)
        }
        10 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsVideoAttributes::class.java), null)
        11 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsEmbedAttributes::class.java), null)
        12 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsAnnouncementAttributes::class.java), null)
        13 -> {
            val moduleAttributes = fromRaw(attributes.raw, CmsTabAttributes::class.java)
            val items = data?.mapNotNull { item -> item?.let { fromRaw(it.raw, CmsTabItem::class.java) } }
            CmsModuleData<Any, Any>(moduleEnum, moduleKey, moduleAttributes, items)
        }
        14 -> {
            val moduleAttributes = fromRaw(attributes.raw, CmsCategoryAttributes::class.java)
            val items = data?.mapNotNull { item -> item?.let { fromRaw(it.raw, CmsCategoryItem::class.java) } }
            CmsModuleData<Any, Any>(moduleEnum, moduleKey, moduleAttributes, items)
        }
        15 -> CmsModuleData<Any, Any>(moduleEnum, moduleKey, fromRaw(attributes.raw, CmsShopInfoAttributes::class.java), null)
        else -> null
    }
}
