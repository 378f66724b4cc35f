/*
 * On a zoom button tap, passes the detail fragment's current HTML to the host activity so it can
 * show it full-screen.
 */
package app.announcement.salepage.detail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.announcement.salepage.ProductCallback;

/** The zoom button: the product page opens the web content full-screen. */
public class ExternalLinkClickListener implements View.OnClickListener {
    public final ProductSecondScreenFragment fragment;
    public final FragmentActivity activity;

    public ExternalLinkClickListener(ProductSecondScreenFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the activity is not a ProductCallback or no HTML has been set yet.
        if (activity instanceof ProductCallback && fragment.htmlContent != null) {
            ((ProductCallback) activity).openWebViewContent(fragment.htmlContent);
        }
    }
}
