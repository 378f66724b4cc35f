package unnamed

import android.view.ViewGroup
import android.widget.TextView
import app.R
import com.torlanix.category.ui.ProductCardComponentView

/** The large mode's card: one a row, a large picture above the texts; no buttons. */
class BigProductCardComponentView(parent: ViewGroup) : ProductCardComponentView(parent, R.layout.product_card_big) {
    override val price by lazy { BigProductCardTextFinder(0, this).invoke() as TextView }
    override val suggestPrice by lazy { BigProductCardTextFinder(1, this).invoke() as TextView }
    override val title by lazy { BigProductCardTextFinder(2, this).invoke() as TextView }
}
