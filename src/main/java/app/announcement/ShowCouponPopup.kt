package app.announcement

import app.data.coupon.model.CouponData
import app.cytero.dialog.CyteRoDialogController.DialogType

/**
 * An event wrapper for showing coupon popup.
 * @param type The dialog type of the coupon popup
 * @param number The coupon number
 * @param data [CouponData] to be initialized in coupon dialog component
 */
data class ShowCouponPopup(
    val type: DialogType,
    val number: Int,
    val data: CouponData?
)
