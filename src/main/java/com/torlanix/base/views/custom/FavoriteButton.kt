/*
 * Shows a two-state favorite toggle made of two stacked icon views, one for the unselected state
 * and one for the selected state. A throttled click runs toggleFavorite. It may log wishlist
 * analytics through the external listener, flips the state at once through setFavoriteState, then
 * launches a main-thread coroutine calling addFavoriteCoroutine or removeFavoriteCoroutine. If
 * that call fails, revertFavorite restores the earlier state and ErrorHandler shows a toast.
 * setFavoriteState either snaps the icons with applyIconState or plays an AnimatorSet through
 * animateIcons, and this class's animator callbacks then fix which icon stays visible.
 * updateFavorite sets the starting state from the ids held in FavoriteStore.
 */
package com.torlanix.base.views.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import app.announcement.ApiClientInitializer
import app.resources.drawable.AppStrings
import app.announcement.analytics.Analytics
import app.shop.analytics.AnalyticsEventType
import app.announcement.base.res.BaseColors
import app.shop.base.res.BaseStrings
import app.shop.common.config.resource.AppResourceProvider
import app.shop.common.favorite.FavoriteStore
import app.announcement.base.facebook.EventLogger
import app.shop.common.util.ui.CmsColor
import app.ui.widget.addFavoriteCoroutine
import app.ui.widget.removeFavoriteCoroutine
import app.shop.salepage.ui.SalePageFavoriteClickListener
import app.toolkit.android.view.ViewExtensions
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FavoriteButton : FrameLayout, Animator.AnimatorListener {
    /**
     * Marker type only; toggleFavorite casts any listener set here to
     * SalePageFavoriteClickListener, so a listener of another type makes every toggle throw.
     */
    interface ExternalClickListener

    /**
     * Both icons sit in the same FrameLayout cell; favorite state decides which one is visible and
     * opaque.
     */
    private val unselectedIcon: IconTextView
    private val selectedIcon: IconTextView

    /**
     * Captured by each launched request and compared again in revertFavorite, so a recycled button
     * rebound to another item is not reverted by a stale failure.
     */
    @JvmField
    var itemId = 0

    @JvmField
    var isFavorite = false
    internal var favoriteStore: FavoriteStore? = null
    @JvmField
    var itemName: String? = null
    @JvmField
    var itemPrice = 0.0
    @JvmField
    var itemCategory: String? = null
    @JvmField
    var itemSource: String? = null
    internal var from: String? = null
    internal var viewType: String? = null
    /**
     * Replaced with a new set on every animateIcons call; its isRunning flag is what
     * toggleFavorite and animateIcons use to drop input mid-animation.
     */
    private var animatorSet: AnimatorSet?
    private var externalClickListener: ExternalClickListener? = null
    /**
     * Holds ANIMATION_IS_FAVORITE or ANIMATION_NOT_FAVORITE and is read by onAnimationStart and
     * onAnimationEnd to choose final visibility.
     */
    @JvmField
    var animationState = 0

    private val job: Job = Job()
    /**
     * Requests run on the main dispatcher, so the catch blocks and revertFavorite touch views on
     * the UI thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val exceptionHandler = ErrorHandler(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Clicks closer than 1000 ms apart are dropped here; toggleFavorite separately ignores
        // clicks while an animation runs.
        ViewExtensions.setOnThrottledClickListener(this, 1000L) { toggleFavorite() }

        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
        // Reads android:textSize from the layout XML, giving -1 when it is absent; the value is
        // applied to both icons in pixels.
        val textSize = typedArray.getDimensionPixelSize(0, -1)
        typedArray.recycle()

        unselectedIcon = IconTextView(context).apply {
            setText(BaseStrings.icon_common_fav)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            visibility = VISIBLE
        }

        selectedIcon = IconTextView(context).apply {
            setText(BaseStrings.icon_common_fav_active)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            visibility = GONE
        }

        addView(unselectedIcon)
        // The selected icon is added last, so it draws above the unselected one while both are
        // visible during an animation.
        addView(selectedIcon)
        animatorSet = AnimatorSet()
        animatorSet?.addListener(this)
        // Created here so that updateFavorite can look up stored favorite ids.
        favoriteStore = FavoriteStore(context)

        // get color from cms
        val regularRed: Int = CmsColor.getInstance().getCmsColor("regularColor", AppResourceProvider.getInstance().getResources().getColor(BaseColors.btn_item_fav_selected), BaseColors.cms_color_regularRed)
        val regularBlack: Int = CmsColor.getInstance().getCmsColor("regularColor", AppResourceProvider.getInstance().getResources().getColor(BaseColors.btn_item_fav), BaseColors.cms_color_black)

        selectedIcon.setTextColor(regularRed)
        unselectedIcon.setTextColor(regularBlack)
    }

    /**
     * Fills the current animatorSet, so callers must hand it a fresh set. Becoming favorite: over
     * 600 ms the selected icon's alpha keyframes 0,0,1 keep it hidden for the first half and fade
     * it in during the second, while the whole button scales 0.8 to 1.2 to 1. Leaving favorite:
     * the selected icon fades and shrinks from 1 to 0, the unselected icon fades in, and the
     * button scale stays at 1.
     */
    private fun setAnimation(state: Int) {
        animationState = state
        if (animationState == ANIMATION_IS_FAVORITE) {
            animatorSet?.apply {
                duration = 600
                interpolator = DecelerateInterpolator()
            }

            val scaleDown1 = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.2f, 1f)
            val scaleDown2 = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.2f, 1f)

            scaleDown1.interpolator = AnticipateOvershootInterpolator()
            scaleDown2.interpolator = AnticipateOvershootInterpolator()

            animatorSet?.playTogether(
                    ObjectAnimator.ofFloat(selectedIcon, "alpha", 0f, 0f, 1f),
                    ObjectAnimator.ofFloat(selectedIcon, "ScaleX", 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(selectedIcon, "ScaleY", 1f, 1f, 1f),
                    scaleDown1,
                    scaleDown2
            )
        } else {
            animatorSet?.apply {
                duration = 600
                interpolator = DecelerateInterpolator()
            }
            animatorSet?.playTogether(
                    ObjectAnimator.ofFloat(selectedIcon, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(selectedIcon, "ScaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(selectedIcon, "ScaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(unselectedIcon, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1f),
                    ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1f)
            )
        }
    }

    fun toggleFavorite() {
        if (animatorSet?.isRunning == true) {
            return
        }

        // Only a not-yet-favorite item, which this click is about to add, gets logged. When either
        // the fragment's sale page or its activity is null, logging is skipped.
        externalClickListener?.let {
            val favorite = isFavorite
            val extClick = it as SalePageFavoriteClickListener
            if (!favorite) {
                val fragmentActivity = extClick.fragment.activity
                val salePageItem = extClick.fragment.salePage
                if (salePageItem != null && fragmentActivity != null) {
                    val analytics = Analytics.getInstance()

                    val price = salePageItem.price
                    salePageItem.shopCategoryId
                    val cpi = salePageItem.salePageId
                    val pi = salePageItem.title

                    val et = extClick.fragment.getString(AppStrings.ga_category_product_page)
                    val t = AppStrings.ga_action_product_page_add_to_trace
                    val currency = analytics.getCurrency()
                    val description = Analytics.lazyInstance.value.getFbDescription(pi, cpi)

                    EventLogger.getInstance().logEvent(fragmentActivity, "fb_mobile_add_to_wishlist", price.toDouble(), Bundle().apply {
                        putString("fb_content_type", AnalyticsEventType.AddToWishList)
                        putInt("fb_content_id", cpi)
                        putString("fb_description", description)
                        putString("fb_currency", currency)
                    })
                    analytics.sendGaEvent(et, ApiClientInitializer.getResources().getString(t))
                }
            }
        }

        // Optimistic flip with check=false, so both directions animate before the request result
        // is known.
        setFavoriteState(!isFavorite, true, false)

        // Example: itemId 42 not favorite → icon animates to selected and the add request for 42
        // starts. If it throws, revertFavorite(42, false) snaps back to unselected and the
        // exception is rethrown to ErrorHandler.
        val id = itemId
        if (isFavorite) {
            coroutineScope.launch(exceptionHandler) {
                try { addFavoriteCoroutine(id) } catch (e: Exception) { revertFavorite(id, false); throw e }
            }
        } else {
            coroutineScope.launch(exceptionHandler) {
                try { removeFavoriteCoroutine(id) } catch (e: Exception) { revertFavorite(id, true); throw e }
            }
        }
    }

    /**
     * Skips the revert when the view now shows another item. The animation is cancelled first so
     * that a running set's end callbacks cannot change visibility after the restored state is
     * applied.
     */
    private fun revertFavorite(id: Int, wasFavorite: Boolean) {
        if (itemId != id) return
        animatorSet?.cancel()
        setFavoriteState(wasFavorite, false, false)
    }

    /**
     * Snaps the icons with no animation. The favorite branch also resets the selected icon's
     * scale, because the not-favorite animation leaves it at 0.
     */
    fun applyIconState(isFav: Boolean) {
        if (isFav) {
            unselectedIcon.visibility = GONE
            selectedIcon.visibility = VISIBLE

            selectedIcon.scaleX = 1.0f
            selectedIcon.scaleY = 1.0f
            unselectedIcon.alpha = 0.0f
            selectedIcon.alpha = 1.0f
        } else {
            selectedIcon.visibility = GONE
            unselectedIcon.visibility = VISIBLE

            selectedIcon.alpha = 0.0f
            unselectedIcon.alpha = 1.0f
        }
    }

    /**
     * A request arriving mid-animation is dropped. A new AnimatorSet is built each time so that
     * playTogether does not add onto animators from an earlier run.
     */
    fun animateIcons(isFav: Boolean) {
        if (animatorSet?.isRunning == true) {
            return
        }
        animatorSet = AnimatorSet()
        animatorSet?.addListener(this)
        if (isFav) {
            setAnimation(ANIMATION_IS_FAVORITE)
            animatorSet?.start()
        } else {
            setAnimation(ANIMATION_NOT_FAVORITE)
            animatorSet?.start()
        }
    }

    /**
     * animate=false snaps. animate=true with check=false animates either way. animate=true with
     * check=true animates only toward favorite and snaps otherwise, e.g. updateFavorite(7, true)
     * for an id not stored shows unselected at once.
     */
    fun setFavoriteState(isFav: Boolean, animate: Boolean, check: Boolean) {
        isFavorite = isFav
        if (animate) {
            if (check) {
                if (isFav) {
                    animateIcons(isFav)
                } else {
                    applyIconState(isFav)
                }
            } else {
                animateIcons(isFav)
            }
        } else {
            applyIconState(isFav)
        }
    }

    /**
     * Ids are matched in string form, so item 7 is favorite only if favoriteIds contains "7"; with
     * no store, the state is left untouched.
     */
    fun updateFavorite(id: Int, animate: Boolean = false) {
        itemId = id
        if (favoriteStore != null) {
            setFavoriteState(favoriteStore!!.favoriteIds.contains("$id"), animate, true)
        }
    }

    fun setItemInfo(itemName: String, itemPrice: Double, itemCategory: String?, itemSource: String?) {
        this.itemName = itemName
        this.itemPrice = itemPrice
        this.itemCategory = itemCategory
        this.itemSource = itemSource
    }

    /**
     * Overrides View.getId, so any caller of getId on this view receives the item id rather than a
     * view id.
     */
    @VisibleForTesting
    override fun getId(): Int {
        return itemId
    }

    override fun onAnimationStart(animation: Animator) {
        // Keeps both icons visible so the cross-fade between them can be seen.
        if (animationState == ANIMATION_IS_FAVORITE) {
            selectedIcon.visibility = VISIBLE
            unselectedIcon.visibility = VISIBLE
        } else {
            selectedIcon.visibility = VISIBLE
            unselectedIcon.visibility = VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Once the animation ends, hides whichever icon faded out, according to animationState.
        if (animationState == ANIMATION_IS_FAVORITE) {
            selectedIcon.visibility = VISIBLE
            unselectedIcon.visibility = GONE
        } else {
            selectedIcon.visibility = GONE
            unselectedIcon.visibility = VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Replaces the pixel size read from XML in the constructor with a size in dp for both icons.
     */
    fun setIconSizeDp(size: Int) {
        unselectedIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        selectedIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
    }

    fun setOnExternalClickListener(listener: ExternalClickListener) {
        externalClickListener = listener
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    /**
     * Receives exceptions rethrown from the request coroutines after revertFavorite has run and
     * shows the data_error toast.
     */
    private class ErrorHandler(private val context: Context) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ViewExtensions.showToast(
                    this.context,
                    this.context.getString(BaseStrings.data_error)
            )
        }
    }

    companion object {
        private const val ANIMATION_IS_FAVORITE = 0
        private const val ANIMATION_NOT_FAVORITE = 1
    }
}
