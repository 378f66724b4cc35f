package app.announcement.salepage.detail;

import androidx.lifecycle.Observer;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

/** While the product page's ad banner shows, the zoom button moves up by its own height to stay clear of it. */
public class ProductAdVisibleObserver implements Observer<Boolean> {
    public final ProductSecondScreenFragment fragment;

    public ProductAdVisibleObserver(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean visible) {
        fragment.webviewZoomButton.setTranslationY(Boolean.TRUE.equals(visible) ? -fragment.webviewZoomButton.getHeight() : 0f);
    }
}
