/*
 * Feeds the coupon result into the shared CyteRoDialogController: onNext stores the list and
 * onError leaves the old one in place, and both mark coupons loaded before asking the controller
 * to run its dialog selection again.
 */
package app.cytero.dialog;

import java.util.List;

import app.core.rx.BaseSubscriber;
import app.data.coupon.model.CouponData;

public class CouponListObserver extends BaseSubscriber {
    public final CyteRoDialogController controller;

    public CouponListObserver(final CyteRoDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(Object o) {
        @SuppressWarnings("unchecked")
        List<CouponData> couponDataList = (List<CouponData>) o;
        this.controller.coupons = couponDataList;
        // Must be set before the check, which waits while this is false and the user is logged in.
        this.controller.couponsLoaded = true;
        this.controller.checkAndShowDialog();
    }

    @Override
    public void onError(Throwable e) {
        // A failed list counts as one without coupons, so the popup queue goes on.
        this.controller.couponsLoaded = true;
        this.controller.checkAndShowDialog();
    }
}
