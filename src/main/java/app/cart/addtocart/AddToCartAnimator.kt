/*
 * When the session is logged in, flies a cart icon from the origin view to the shopping-cart tab
 * of the bottom navigation, then pulses that tab. animateAddToCart reads the window positions of
 * both views and adds the inflated icon layout as its own non-focusable overlay window through
 * WindowManager. It then posts a runnable on the icon so the work runs after layout, when the icon
 * has a measured size. The runnable places the icon and starts a 400 ms AnimatorSet. Its listeners
 * show the icon on start, remove the overlay and pulse the tab on end, and remove the overlay on
 * cancel.
 */
package app.cart.addtocart

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.views.NyBottomNavigationView
import app.announcement.base.config.AppConfig
import com.torlanix.databinding.AddToCartImageBinding
import com.torlanix.extensions.getItemView
import app.announcement.bottomnav.BottomNavItem
import common.extensions.layoutInflater

class AddToCartAnimator(private val context: Context, private val originView: View) {

    /**
     * Returns null when the context is not an Activity, when the activity has no
     * bottom_navigation_view, or when getItemView yields null. It is called again after the flight
     * so the pulse targets the tab view current at that moment.
     */
    fun findCartView(): View? {
        val act = context as? Activity
        val shoppingCartTab =
            act?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
                ?.getItemView(BottomNavItem.SHOPPING_CART)
        return shoppingCartTab
    }

    fun animateAddToCart() {
        // Logged-out sessions get no animation at all.
        if (!AppConfig.AppSession.isLoggedIn()) return

        val point = IntArray(2)
        originView.getLocationInWindow(point)
        val originX = point[0]
        val originY = point[1]
        // These sizes are zero if the view has not been measured, so the start point falls on the
        // view's top-left corner.
        val viewHeight = originView.measuredHeight
        val viewWidth = originView.measuredWidth

        // Without a cart tab nothing is added to the window manager, so nothing is left behind to
        // clean up.
        val shoppingCartView = findCartView()
        if (shoppingCartView != null) {
            val cartPoint = IntArray(2)
            shoppingCartView.getLocationInWindow(cartPoint)
            val cartX = cartPoint[0]
            val cartY = cartPoint[1]

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // Inflated with no parent because it becomes the root of a separate window.
            val startImage = context.layoutInflater.inflate(R.layout.add_to_cart_image, null, false)
            val binding = AddToCartImageBinding.bind(startImage)
            // The icon stays hidden until the animation starts, so it is never drawn at its
            // default layout spot before being moved.
            binding.shoppingCartIcon.visibility = View.INVISIBLE

            // This three-argument constructor makes the window match its parent in both
            // dimensions; the zero flags are replaced below.
            val layoutParams =
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    0,
                    PixelFormat.TRANSLUCENT
                )
            // FLAG_NOT_FOCUSABLE leaves key focus with the activity window while the overlay is
            // shown.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            wm.addView(startImage, layoutParams)

            // Posting delays the run until after the overlay's layout pass, so run() reads a real
            // measured size for the icon.
            binding.shoppingCartIcon.post(
                AddToCartRunnable(
                    binding,
                    originX,
                    viewWidth,
                    originY,
                    viewHeight,
                    cartX,
                    shoppingCartView,
                    cartY,
                    wm
                )
            )
        }
    }

    private inner class AddToCartRunnable(
        private val binding: AddToCartImageBinding,
        private val originX: Int,
        private val originWidth: Int,
        private val originY: Int,
        private val originHeight: Int,
        private val cartX: Int,
        private val cartView: View,
        private val cartY: Int,
        private val manager: WindowManager
    ) : Runnable {
        // Moves the icon from the centre of the origin view to the centre of the cart tab
        override fun run() {
            // Example with an icon of 40x40, giving halves of 20: an origin at (100,500) sized
            // 200x100 gives a start of (100+100-20, 500+50-20) = (180,530). A cart at (300,1800)
            // sized 80x56 gives an end of (300+40-20, 1800+28-20) = (320,1808).
            val imageSizeHalfWidth = binding.shoppingCartIcon.measuredWidth / 2
            val imageSizeHalfHeight = binding.shoppingCartIcon.measuredHeight / 2

            val startX = originX + originWidth / 2 - imageSizeHalfWidth
            val startY = originY + originHeight / 2 - imageSizeHalfHeight

            val endX = cartX + cartView.measuredWidth / 2 - imageSizeHalfWidth
            val endY = cartY + cartView.measuredHeight / 2 - imageSizeHalfHeight

            // Setting x and y stores the start as translation relative to the icon's layout
            // position. The single-value animators below then animate translation from that value
            // toward endX and endY.
            binding.shoppingCartIcon.x = startX.toFloat()
            binding.shoppingCartIcon.y = startY.toFloat()

            val set = AnimatorSet()

            set.addListener(ShowCartIconListener(endX, endY))
            set.addListener(PulseCartIconListener(endX, endY))
            set.addListener(RemoveImageListener(endX, endY))

            // Linear X combined with accelerating Y bends the path into a curve that drops faster
            // near the tab.
            set.playTogether(
                ObjectAnimator.ofFloat(
                    binding.shoppingCartIcon,
                    LinearLayout.TRANSLATION_X,
                    endX.toFloat()
                )
                    .apply { interpolator = LinearInterpolator() },
                ObjectAnimator.ofFloat(
                    binding.shoppingCartIcon,
                    LinearLayout.TRANSLATION_Y,
                    endY.toFloat()
                )
                    .apply { interpolator = AccelerateInterpolator() }
            )
            set.duration = 400
            set.start()
        }

        private inner class ShowCartIconListener(private val endX: Int, private val endY: Int) :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                // The icon becomes visible only once movement begins.
                binding.shoppingCartIcon.visibility = View.VISIBLE
            }
        }

        private inner class PulseCartIconListener(private val endX: Int, private val endY: Int) :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The overlay window is removed as soon as the flight ends, before the tab pulses.
                manager.removeView(binding.root)

                val shoppingCartView = findCartView()
                if (shoppingCartView != null) {
                    val cartAnimatorSet = AnimatorSet()


                    // Three keyframes give two equal legs of the 350 ms run: the tab scales 1 to
                    // 1.3 in about 175 ms, then back to 1.
                    cartAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(shoppingCartView, LinearLayout.SCALE_X, 1f, 1.3f, 1f),
                        ObjectAnimator.ofFloat(shoppingCartView, LinearLayout.SCALE_Y, 1f, 1.3f, 1f)
                    )
                    cartAnimatorSet.interpolator = LinearInterpolator()
                    cartAnimatorSet.duration = 350
                    cartAnimatorSet.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        }


        private inner class RemoveImageListener(private val endX: Int, private val endY: Int) :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
                // On cancel the overlay window is removed here.
                manager.removeView(binding.root)
            }

            override fun onAnimationStart(animator: Animator) {
            }
        }
    }
}
