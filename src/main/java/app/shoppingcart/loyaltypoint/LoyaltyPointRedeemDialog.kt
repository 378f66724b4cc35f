/*
 * Shows a dialog where the user types a whole number of points to redeem, converts them to a
 * price-off with the data's two ratios, and reports the result through onConfirmed. Each text
 * change runs the TextWatcher, which calls applyRedeemPrice. That method normalises the text,
 * picks which of the hint and alarm lines to show, and enables or disables confirm. convertPoints
 * is shared by this live check and by the confirm click, so both read the field the same way. View
 * fields are lazy and must not be read before onCreate has set the content view.
 */
package app.shoppingcart.loyaltypoint

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import app.announcement.AppColors
import app.settings.locale.LocaleSettings
import app.shoppingcart.module.R
import app.ui.PriceStringHelper
import app.ui.currency.PriceConfigProvider
import app.ui.format.PriceFormatHelper
import app.shop.common.util.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Point-entry dialog. Confirm calls onConfirmed with true, then the entered points, then the
 * converted price-off, the order LoyaltyPointUpdater takes them in.
 */
class LoyaltyPointRedeemDialog(
    context: Context,
    private val data: LoyaltyPointFooterDataWrapper,
    private val onConfirmed: (isUsing: Boolean, point: BigDecimal, pointReceived: BigDecimal) -> Unit
) : Dialog(context) {

    /**
     * Each view is looked up on first access and cached, so the first read must come after
     * setContentView in onCreate.
     */
    private val container: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.container)
    }
    private val closeIcon: IconTextView by lazy {
        findViewById<IconTextView>(R.id.closeIcon)
    }
    private val myPointText: TextView by lazy {
        findViewById<TextView>(R.id.myPointText)
    }
    private val atMostText: TextView by lazy {
        findViewById<TextView>(R.id.atMostText)
    }
    private val currencyText: TextView by lazy {
        findViewById<TextView>(R.id.currencyText)
    }
    private val redeemPriceEditText: EditText by lazy {
        findViewById<EditText>(R.id.redeemPriceEditText)
    }
    private val redeemPriceClearIcon: IconTextView by lazy {
        findViewById<IconTextView>(R.id.redeemPriceClearIcon)
    }
    private val redeemHintText: TextView by lazy {
        findViewById<TextView>(R.id.redeemHintText)
    }
    private val redeemAlarmText: TextView by lazy {
        findViewById<TextView>(R.id.redeemAlarmText)
    }
    private val showDetailTitleText: TextView by lazy {
        findViewById<TextView>(R.id.showDetailTitleText)
    }
    private val detailText: TextView by lazy {
        findViewById<TextView>(R.id.detailText)
    }
    private val showDetailChevronIcon: IconTextView by lazy {
        findViewById<IconTextView>(R.id.showDetailChevronIcon)
    }
    private val confirmButton: TextView by lazy {
        findViewById<TextView>(R.id.confirmButton)
    }

    /**
     * Skips all work while enabled is false. withTextWatcherDisabled clears it so that the setText
     * inside applyRedeemPrice does not call back into this watcher.
     */
    private val textWatcher = object : TextWatcher {
        var enabled = true

        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                applyRedeemPrice(s.toString(), data.maxDiscountPrice)

                // 文字清除為空時，清除按鈕要消失
                if (s.toString().isEmpty()) {
                    redeemPriceClearIcon.visibility = View.GONE
                } else {
                    redeemPriceClearIcon.visibility = View.VISIBLE
                }
            }
        }

        override fun beforeTextChanged(sequence: CharSequence, i1: Int, i2: Int, i3: Int) {
            /*no-op*/
        }

        override fun onTextChanged(sequence: CharSequence, i1: Int, i2: Int, i3: Int) {
            /*no-op*/
        }
    }

    /**
     * Returns priceOff first and points second. The Int parse only validates: empty, non-numeric
     * or out-of-Int-range text becomes -1 points and so a negative priceOff. priceOff is points
     * times convertRatioPoint divided by convertRatioDollar, rounded HALF_EVEN at the scale of the
     * product. For example, "255" with ratios 1 and 10 gives 25.5, which rounds to 26.
     */
    fun convertPoints(string: String): Pair<BigDecimal, BigDecimal> {
        val concernedPoints =
            try {
                string.toInt()
                BigDecimal(string)
            } catch (e: Throwable) {
                BigDecimal(-1)
            }
        // A zero dollar ratio is replaced by 1, so the division below cannot throw
        // ArithmeticException.
        val convertRatioDollar = if (data.convertRatioDollar.toFloat() == 0.0F) {
            BigDecimal(1)
        } else {
            data.convertRatioDollar
        }
        val priceOff = concernedPoints
            .multiply(data.convertRatioPoint)
            .divide(convertRatioDollar, RoundingMode.HALF_EVEN)
        return Pair(priceOff, concernedPoints)
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The no-title feature has to be requested before setContentView, and the content view has
        // to be set before any lazy view field is read.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.shoppingcart_loyalty_point_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The indices map to actions in ButtonClickListener: 0 closes, 1 and 2 toggle the details,
        // 3 clears and 4 confirms.
        closeIcon.setOnClickListener(ButtonClickListener(0, this))

        showDetailTitleText.setOnClickListener(ButtonClickListener(1, this))

        showDetailChevronIcon.setOnClickListener(ButtonClickListener(2, this))

        // The Done action, or a key event carrying Enter, is consumed. It clicks confirm only when
        // confirm is enabled, so the keyboard path passes the same check as the button. Other
        // actions are left to the default handling.
        redeemPriceEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i1: Int, event: KeyEvent?): Boolean {
                return when {
                    i1 == EditorInfo.IME_ACTION_DONE -> true
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER -> true
                    else -> {
                        false
                    }
                }.also {
                    if (it) {
                        if (confirmButton.isEnabled) {
                            confirmButton.callOnClick()
                        }
                    }
                }
            }
        })

        // The watcher is attached before the field is seeded below. The seed value therefore runs
        // applyRedeemPrice and sets the initial hint, alarm and confirm state.
        redeemPriceEditText.addTextChangedListener(textWatcher)

        redeemPriceClearIcon.setOnClickListener(ButtonClickListener(3, this))

        confirmButton.setOnClickListener(ButtonClickListener(4, this))

        // Shows the remaining balance, totalPoints minus usedPoints; for example, 500 minus 120
        // shows 380.
        myPointText.text = context.getString(
            R.string.shoppingcart_loyalty_point_remaining_point,
            PriceStringHelper.format(
                data.totalPoints.subtract(
                    data.usedPoints
                )
            )
        )
        atMostText.text = context.getString(
            R.string.shoppingcart_loyalty_point_atmost_point,
            PriceFormatHelper.PriceFormatHelperEncode.encodeMaxDiscount(data.maxDiscountPrice).apply {
                isEncoded = true
            }.toString()
        )

        // The field is seeded with the points to be used; their fractional part is dropped.
        redeemPriceEditText.setText(data.editablePointsToBeUsed.toInt().toString())
        // The currency symbol comes from the locale's base currency.
        currencyText.text =
            PriceConfigProvider.formatCurrency(LocaleSettings(context).baseCurrency).symbol

        detailText.text = data.promptDescription

        // Runs ContainerPreDrawAction once, just before the container is first drawn.
        OneShotPreDrawListener.add(
            container,
            ContainerPreDrawAction(container, this)
        )
        container.setOnClickListener(NoOpClickListener.instance)
    }

    /**
     * The enabled state uses the CMS theme colours, and the disabled state uses a fixed background
     * colour with white text. isEnabled also gates the keyboard confirm path set up in onCreate.
     */
    fun updateConfirmButton(enableConfirmButton: Boolean) {
        confirmButton.isEnabled = enableConfirmButton
        if (enableConfirmButton) {
            confirmButton.setBackgroundColor(CmsColor.getInstance().backgroundColor)
            confirmButton.setTextColor(CmsColor.getInstance().textColor)
        } else {
            confirmButton.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    AppColors.shoppingcart_non_use_next_step
                )
            )
            confirmButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cms_color_white
                )
            )
        }
    }

    /**
     * Validates and normalises one text value. Positive points are rewritten as a plain integer,
     * clamped to Int.MAX_VALUE, while zero and -1 leave the text as typed. The branches below then
     * pick over-limit alarm, usable hint, or nothing, and confirm is enabled only in the usable
     * case.
     */
    @SuppressLint("StringFormatInvalid")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun applyRedeemPrice(editableText: String, maxDiscountPrice: BigDecimal) {
        val (priceOff, concernedPoints) = convertPoints(editableText)
        // 將輸入改寫為整數點數(最多到 Max Int)，並維持游標位置
        if (concernedPoints > BigDecimal.ZERO) {
            val points = if (concernedPoints <= BigDecimal(Int.MAX_VALUE)) {
                concernedPoints.toInt()
            } else {
                Int.MAX_VALUE
            }
            // The cursor moves left by the number of characters removed, floored at 0. For
            // example, "007" with the cursor at 3 becomes "7" with the cursor at 1.
            withTextWatcherDisabled {
                var selectionStart = redeemPriceEditText.selectionStart
                val length = redeemPriceEditText.text.length
                redeemPriceEditText.setText(points.toString())
                val newLength = redeemPriceEditText.text.length
                if (length > newLength) {
                    selectionStart -= length - newLength
                    if (selectionStart < 0) {
                        selectionStart = 0
                    }
                }
                redeemPriceEditText.setSelection(selectionStart)
            }
        }

        // Checked before the usable case, this compares the entered point count, not priceOff,
        // with maxDiscountPrice. It hides the hint and disables confirm.
        if (priceOff > BigDecimal.ZERO && concernedPoints > maxDiscountPrice) {
            // 超過上限警告
            redeemHintText.visibility = View.GONE
            redeemAlarmText.visibility = View.VISIBLE
            redeemAlarmText.text = context.getString(
                R.string.shoppingcart_loyalty_point_atmost_point_alarm,
                PriceFormatHelper.PriceFormatHelperEncode.encodeMaxDiscount(data.maxDiscountPrice).apply {
                    isEncoded = true
                }.toString()
            )
            updateConfirmButton(false)
        } else if (priceOff > BigDecimal.ZERO) {
            // 可以使用
            redeemHintText.visibility = View.VISIBLE
            redeemHintText.text = context.getString(
                R.string.shoppingcart_loyalty_point_converted_currency,
                PriceStringHelper.format(priceOff)
            )

            // The converted-points line shows only when currency is not hidden.
            if (PriceConfigProvider.isCurrencyHidden(LocaleSettings(context))) {
                redeemAlarmText.visibility = View.GONE
            } else {
                redeemAlarmText.visibility = View.VISIBLE
                // In the usable case the alarm view is reused to show the entered points, while
                // the hint shows the converted price-off.
                redeemAlarmText.text = context.getString(
                    R.string.shoppingcart_loyalty_point_converted_point,
                    (
                        PriceFormatHelper.PriceFormatHelperEncode.encodePoints(concernedPoints)
                            .apply {
                                isEncoded = true
                            }
                        ).toString()
                )
            }

            updateConfirmButton(true)
        } else if (priceOff <= BigDecimal.ZERO) {
            // 無法使用
            redeemHintText.visibility = View.GONE
            // Empty or unparsable text (-1 points) and 0 end here, with both lines hidden and
            // confirm off.
            redeemAlarmText.visibility = View.GONE
            updateConfirmButton(false)
        }
    }

    /**
     * Sets the flag the TextWatcher checks, so edits made inside block do not re-run
     * applyRedeemPrice. The flag is set back once block returns.
     */
    fun withTextWatcherDisabled(block: () -> Unit) {
        textWatcher.enabled = false;
        block()
        textWatcher.enabled = true;
    }

    private var cancelable = true

    /**
     * Keeps its own copy of the flag before passing it on to Dialog.
     */
    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        super.setCancelable(cancelable)
    }

    /**
     * Maps a fixed index to one dialog action, so one listener class serves every button wired in
     * onCreate. An index outside 0 to 4 throws NullPointerException.
     */
    class ButtonClickListener(
        private val index: Int,
        private val dialog: LoyaltyPointRedeemDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> dialog.dismiss()
                1 -> dialog.toggleDetail()
                2 -> dialog.toggleDetail()
                3 -> {
                    // Clearing the text fires the watcher with an empty string, which hides the
                    // clear icon and disables confirm. Focus and the soft keyboard are then
                    // brought back to the field.
                    dialog.redeemPriceEditText.setText("")
                    dialog.redeemPriceEditText.requestFocus()
                    (
                        dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                        ).showSoftInput(
                        dialog.redeemPriceEditText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
                4 -> {
                    // The field text is converted again here, so the values passed match what the
                    // field holds at the moment of the click.
                    val text = dialog.redeemPriceEditText.text.toString()
                    val (priceOff, concernedPoints) = dialog.convertPoints(text)
                    dialog.onConfirmed(true, concernedPoints, priceOff)
                    dialog.dismiss()
                }

                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        /**
         * Flips the detail text between shown and hidden and swaps the chevron icon to match. Both
         * the title and the chevron call it.
         */
        fun LoyaltyPointRedeemDialog.toggleDetail() {
            if (detailText.visibility == View.VISIBLE) {
                showDetailChevronIcon.setText(R.string.icon_common_down)
                detailText.visibility = View.GONE
            } else {
                showDetailChevronIcon.setText(R.string.icon_common_top)
                detailText.visibility = View.VISIBLE
            }
        }
    }
}
