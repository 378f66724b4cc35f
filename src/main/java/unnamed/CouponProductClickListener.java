/*
 * Handles two clicks on the coupon product screen: type 0 asks the fragment's presenter to load
 * products again, and type 1 launches a page from the fragment's context. Any other type throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.torlanix.module.coupon.ui.product.CouponProductFragment;

import com.app.common.ui.launcher.PageLauncher;

public final class CouponProductClickListener implements View.OnClickListener {

    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ((CouponProductFragment)this.owner).getPresenter().loadProducts(false);
                return;
            }
            case 1: {
                // getContext returns null once the fragment is detached, and that null is passed
                // straight to launch.
                PageLauncher.launch(((CouponProductFragment)this.owner).getContext());
                return;
            }
        }
        throw null;
    }

    public CouponProductClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
