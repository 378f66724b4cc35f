package app.store

import com.torlanix.R

// The sale-page list's bottom sheet (SalePageBottomSheetDialog): its dialog style and animation.

object Styles {
    @JvmField val TorlaNixBottomSheetDialogStyle = R.style.TorlaNixBottomSheetDialogStyle
    @JvmField val NormalSkuDialogAnimation = R.style.NormalSkuDialogAnimation
}
