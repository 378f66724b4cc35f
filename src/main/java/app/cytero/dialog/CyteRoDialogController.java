/*
 * Decides which one of three promotional dialogs, if any, to queue once the detail and coupon
 * lists have arrived, and builds and shows a dialog for a given type. The two list observers write
 * details, coupons and their loaded flags straight into public fields and then call
 * checkAndShowDialog, so these fields are the state the three classes share. checkAndShowDialog
 * records its choice through setDialogState into static fields of NotificationDispatcher, then
 * tells the callback whether it chose anything. The shown and picked flags and the list of
 * drawn-out details persist in SharedPreferences through CyteRoPreferences, so a dialog already
 * shown or picked is not chosen again on a later launch.
 */
package app.cytero.dialog;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;
import com.torlanix.views.ShopHomeDialogFragment;

import app.AppEnvironment;
import app.announcement.NotificationDispatcher;
import app.R;
import app.announcement.base.config.AppConfig;
import app.core.config.toggle.FeatureToggleKey;
import modules.ModuleRegistry;
import app.core.module.coupon.CouponModule;
import app.core.rx.CompositeDisposableHelper;
import app.data.coupon.model.CouponData;
import app.data.json.JsonUtils;
import app.di.NullChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CyteRoDialogController {

    /**
     * Filled by DetailListObserver.onNext and stays null if that call never comes or fails; every
     * reader in this class checks it for null.
     */
    public List<CyteRoDetail> details;
    /**
     * Set by DetailListObserver on success and on failure alike; checkAndShowDialog waits on it
     * only while the CyteRo toggle is enabled.
     */
    public boolean detailsLoaded = false;

    /**
     * Filled by CouponListObserver.onNext; it stays null if the coupon list never arrived or
     * failed, and is passed as it stands to CouponModule.findCouponForDownload.
     */
    public List<CouponData> coupons;
    public boolean couponsLoaded = false;

    public FragmentActivity activity;

    public NotificationDispatcher router;

    public CyteRoPreferences preferences;
    /**
     * Chosen by checkAndShowDialog for the draw-out case and read by showDialog when it builds the
     * draw-out dialog.
     */
    public CyteRoDetail selectedDetail;
    public Callback callback;
    public CyteRoState state;

    public CompositeDisposableHelper subscriptions;
    public boolean cyteRoRequested;
    public boolean couponRequested;

    /**
     * The router may be null, in which case setDialogState records nothing.
     */
    public CyteRoDialogController(@NonNull FragmentActivity activity,
            NotificationDispatcher router,
            CyteRoPreferences preferences,
            Callback callback) {
        subscriptions = new CompositeDisposableHelper();
        this.activity = activity;
        this.callback = callback;
        this.router = router;
        this.preferences = preferences;
        CyteRoState state = new CyteRoState();
        NullChecks.checkNotNull(state, "Cannot return null from a non-@Nullable @Provides method");
        this.state = state;
    }

    // Called by both list observers; picks at most one dialog once the needed lists are loaded
    @VisibleForTesting
    public void checkAndShowDialog() {
        // Waits for details only when the CyteRo feature is enabled, and for coupons only when
        // logged in. If neither applies, the first call already passes. Once this passes, each
        // later call runs the whole selection again and calls back again.
        boolean ready =
                !(!this.detailsLoaded && AppConfig.AppSession.isFeatureEnabled(FeatureToggleKey.CyteRo)
                || !this.couponsLoaded && AppConfig.AppSession.isLoggedIn());

        // Example: with the toggle on and the user logged in, after only the detail list has
        // arrived, the first term is false but !couponsLoaded && isLoggedIn is true, so ready is
        // false and nothing is chosen until the coupon observer calls again.
        if (!ready) {
            return;
        }

        // Reported to the callback at the end; it becomes true only in a branch that calls
        // setDialogState.
        boolean trackingDialogShown = false;

        // Order of preference: the cytero first-download dialog, then the coupon first-download
        // dialog, then an cytero draw-out. At most one of them sets the dialog state.
        CyteRoDetail firstDownloadDetail = findFirstDownloadDetail();
        // The cytero first-download dialog is skipped once it has been shown or picked, since
        // both flags persist in preferences.
        if (firstDownloadDetail != null
                && !preferences.preferences.getBoolean("com.cytero.is.firstdownload.dialog.showed", false)
                && !preferences.isCyteRoPicked()
                && CyteRoUtils.shouldShowFirstDownload(
                        AppEnvironment.getInstance().getContext(), firstDownloadDetail)) {
            DialogType couponType = DialogType.FirstDownLoadCyteRo;
            // Counts every first-download detail in the list, not just the one found, so with
            // three of them couponNumber is 3 and showDialog uses the plural title.
            int couponNumber = 0;
            if (this.details != null) {
                for (CyteRoDetail detail : this.details) {
                    if (CyteRoUtils.isCyteroFirstDownload(detail.TypeDef)) {
                        couponNumber += 1;
                    }
                }
            }
            setDialogState(couponType, couponNumber, null);
            trackingDialogShown = true;
        } else {
            // Reached when there is no first-download detail, or when its dialog was already
            // shown, already picked or refused by CyteRoUtils.
            CouponModule couponModule = ModuleRegistry.getInstance().getCouponModule();
            final CouponData couponData = couponModule.findCouponForDownload(this.coupons);

            // The same one-time rule as the cytero branch; showDialog writes the shown flag for
            // this type.
            if (couponData != null
                    && !preferences.preferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false)
                    && !preferences.isCouponPicked()
                    && couponModule.canShowFirstDownload(couponData.shopId, couponData.groupId)) {
                CouponData downloadCoupon = ModuleRegistry.getInstance().getCouponModule().findCouponForDownload(this.coupons);
                setDialogState(DialogType.FirstDownLoadCoupon, 0, downloadCoupon);
                trackingDialogShown = true;

            } else {
                // true unless every detail is already in the stored promotion list
                boolean hasNewCyteRo = true;
                // buildIdMap keys the ids as strings, so each lookup below converts detail.Id with
                // String.valueOf.
                CyteRoShopCyteRoList promotionList = preferences.getPromotion();
                if (promotionList != null && details != null) {
                    HashMap<String, Long> promotionMap = preferences.buildIdMap(promotionList);
                    // With a stored list present, the flag starts false and flips on the first
                    // detail missing from it, so an empty details list leaves it false.
                    hasNewCyteRo = false;
                    for (CyteRoDetail detail : details) {
                        if (!promotionMap.containsKey(String.valueOf(detail.Id))) {
                            hasNewCyteRo = true;
                            break;
                        }
                    }
                }
                // With no stored list, hasNewCyteRo stays true and every detail counts as new.
                if (hasNewCyteRo && details != null) {
                    int selectedIdx = -1;
                    // Re-reads the stored promotion list; details already recorded there are left
                    // out of the draw-out pick.
                    CyteRoShopCyteRoList drawOutList = preferences.getPromotion();
                    if (drawOutList != null) {
                        HashMap<String, Long> drawOutMap = preferences.buildIdMap(drawOutList);
                        // Picks the first draw-out-type detail that is not stored yet; for
                        // example, details with ids 5 (stored), 7 (not stored, draw-out type) and
                        // 9 give selectedIdx 1.
                        for (int i = 0; i < details.size(); i++) {
                            if (!drawOutMap.containsKey(String.valueOf(details.get(i).Id))
                                    && CyteRoUtils.isDrawOutType(details.get(i).TypeDef)) {
                                selectedIdx = i;
                                break;
                            }
                        }
                    } else {
                        // No stored list yet, so the first draw-out-type detail wins.
                        for (int i = 0; i < details.size(); i++) {
                            if (CyteRoUtils.isDrawOutType(details.get(i).TypeDef)) {
                                selectedIdx = i;
                                break;
                            }
                        }
                    }
                    // selectedIdx stays -1 when no detail qualifies; then no dialog type is
                    // recorded and the callback receives false.
                    if (selectedIdx >= 0 && !this.details.isEmpty()) {
                        selectedDetail = this.details.get(selectedIdx);
                        setDialogState(DialogType.CyteRoDrawOut, 0, null);
                        trackingDialogShown = true;
                    }
                }
            }
        }

        // Runs on every pass that gets past the readiness check, whether or not a dialog was
        // chosen.
        if (null != callback) {
            callback.onResult(trackingDialogShown);
        }
    }

    /**
     * Returns the first detail whose TypeDef CyteRoUtils treats as first-download, or null when
     * details is null or nothing matches; showDialog calls it again to get the id and the title.
     */
    public final CyteRoDetail findFirstDownloadDetail() {

        if (details == null) {
            return null;
        }

        CyteRoDetail detail = null;

        for (CyteRoDetail subDetail : details) {
            if (CyteRoUtils.isCyteroFirstDownload(subDetail.TypeDef)) {
                detail = subDetail;
                break;
            }
        }
        return detail;
    }

    /**
     * Writes the choice into static fields on NotificationDispatcher rather than on the router
     * instance, so the last write is what every reader sees; with a null router the call does
     * nothing.
     */
    public final void setDialogState(@Nullable DialogType couponType,
            int couponNumber,
            @Nullable CouponData couponData) {
        if (router != null) {
            NotificationDispatcher.couponType = couponType;
            NotificationDispatcher.couponNumber = couponNumber;
            NotificationDispatcher.couponData = couponData;
        }
    }

    /**
     * Builds a ShopHomeDialogFragment for the given type and saves state before showing it: the
     * trigger time on every call, the shown flag for either first-download type, and the selected
     * detail for a draw-out.
     */
    @SuppressLint("StringFormatInvalid")
    public void showDialog(final @NonNull DialogType couponType,
            int couponNumber,
            @Nullable final CouponData couponData) {

        // Committed before the switch, so the time is stored even when the default case returns
        // without showing anything.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor triggerEditor = preferences.preferences.edit();
        triggerEditor.putLong("com.ecouponshare.last.trigger", currentTimeMillis);
        triggerEditor.commit();

        // The strings start empty, so a branch that sets none of them still produces empty text.
        String title = "";
        String subTitle = "";
        String content = "";
        String rightBtnText = "";
        // Stays -1 unless a branch finds an id; the button listener acts only on a positive id.
        long drawOutCyteroId = -1;
        ShopHomeDialogFragment dialog = new ShopHomeDialogFragment(couponType);

        switch (couponType) {
            case FirstDownLoadCyteRo: {
                SharedPreferences.Editor editor = preferences.preferences.edit();
                editor.putBoolean("com.cytero.is.firstdownload.dialog.showed", true);
                editor.commit();

                // Looks the detail up again in the current list instead of reusing an earlier
                // choice.
                CyteRoDetail lastDetail = findFirstDownloadDetail();
                if (lastDetail != null) {
                    drawOutCyteroId = lastDetail.Id;
                }

                // A couponNumber above 1 selects the formatted plural title; for example, 3 fills
                // the big-title string with "3". Otherwise the single detail's own title is used.
                if (couponNumber > 1) {
                    title = activity.getString(R.string.shop_home_cytero_first_download_dialog_big_title_ecoupons,
                            String.valueOf(couponNumber));
                } else if (lastDetail != null) {
                    title = CyteRoUtils.getDetailTitle(activity, lastDetail);
                }
                subTitle = activity.getString(R.string.shop_home_cytero_first_download_dialog_title_v3_coupon);
                content = activity.getString(R.string.shop_home_cytero_first_download_dialog_sub_title_v2);
                rightBtnText = activity.getResources().getString(R.string.shop_home_dialog_right_btn);
                break; }
            case FirstDownLoadCoupon: {
                SharedPreferences.Editor editor = preferences.preferences.edit();
                editor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true);
                editor.commit();

                title = activity.getString(R.string.shop_home_cytero_first_download_dialog_big_title_coupon);
                subTitle = activity.getString(R.string.shop_home_cytero_first_download_dialog_title_v3_coupon);
                content = activity.getString(R.string.shop_home_cytero_first_download_dialog_sub_title_v2);
                rightBtnText = activity.getResources().getString(R.string.shop_home_dialog_right_btn);
                // This type needs a non-null couponData; checkAndShowDialog records the coupon it
                // found for this case.
                drawOutCyteroId = couponData.id;
                break; }
            case CyteRoDrawOut: {
                if (selectedDetail != null) {

                    // Appends the selected detail to the stored promotion list so that later
                    // selections no longer treat it as new; when nothing is stored yet, a new list
                    // with a single shop entry is built first.
                    CyteRoShopCyteRoList shopCyteRoList = this.preferences.getPromotion();
                    if (shopCyteRoList == null) {
                        shopCyteRoList = new CyteRoShopCyteRoList();
                        shopCyteRoList.ShopCyteRoList = new ArrayList<>();
                        shopCyteRoList.ShopCyteRoList.add(new CyteRoShopCyteRo());
                        shopCyteRoList.ShopCyteRoList.get(0).CyteRoList = new ArrayList<>();
                    }
                    // Always appends to the first shop entry's list.
                    shopCyteRoList.ShopCyteRoList.get(0).CyteRoList.add(selectedDetail);
                    SharedPreferences.Editor editor = preferences.preferences.edit();
                    editor.putString("com.ecouponshare.promotion", JsonUtils.toJson(shopCyteRoList));
                    editor.commit();

                    title = CyteRoUtils.getDetailTitle(activity, selectedDetail);
                    subTitle = activity.getString(R.string.shop_home_cytero_draw_out_dialog_title);
                    content = activity.getString(R.string.shop_home_cytero_draw_out_dialog_sub_title);
                    rightBtnText = activity.getResources().getString(R.string.shop_home_dialog_right_btn_draw_out);
                    drawOutCyteroId = selectedDetail.Id;
                }
                break; }
            default:
                return;
        }

        // The fragment fields take the strings in shifted roles: title goes to message, subTitle
        // to title and content to subtitle, with null turned into empty text.
        dialog.message = title == null ? "" : title;
        dialog.title = subTitle == null ? "" : subTitle;
        dialog.subtitle = content == null ? "" : content;
        dialog.btnText = rightBtnText == null ? "" : rightBtnText;
        final long finalCyteroId = drawOutCyteroId;
        ShopHomeDialogFragment.OnBtnClickListener onBtnClickListener = (btnIndex, buttonId) -> {
            // Only the cytero first-download dialog, with a positive id, sets the picked flag.
            // Any button does so, and the flag suppresses that dialog from then on.
            if (couponType == DialogType.FirstDownLoadCyteRo && finalCyteroId > 0) {
                preferences.markFirstDownloadPicked();
            }
        };
        dialog.onBtnClickListener = onBtnClickListener;

        // Shown through the activity's support fragment manager under a fixed tag.
        dialog.show(activity.getSupportFragmentManager(), "ShopHomeDialog");
    }

    /**
     * Told after each completed selection pass whether a dialog type was recorded.
     */
    public interface Callback {
        void onResult(boolean trackingDialogShown);
    }

    /**
     * The three dialogs checkAndShowDialog can choose, listed in its order of preference.
     */
    public enum DialogType {

        FirstDownLoadCyteRo,
        FirstDownLoadCoupon,
        CyteRoDrawOut;
    }
}
