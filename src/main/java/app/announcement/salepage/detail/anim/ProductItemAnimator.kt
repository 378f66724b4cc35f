package app.announcement.salepage.detail.anim

import androidx.recyclerview.widget.DefaultItemAnimator

/** The detail screen's animator: a row that changes (a review expanding) is redrawn in place, without a cross-fade. */
class ProductItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
