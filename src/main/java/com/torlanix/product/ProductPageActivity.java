/*
 * Hosts a product sale page screen. It reads the page id, code and kind from the launching intent,
 * and loads the page with loadSalePageData when neither data nor a first-screen fragment is
 * present. It keeps a two-screen drag layout, the toolbar, a bottom button and an optional banner
 * ad in step with the loaded page. onResume is the hub: it reloads if needed, rebinds the bottom
 * buttons, recomputes status through refreshStatus and handleStatus, and sends the view event
 * once. The isShoppingCart entry flag chooses between two bottom buttons, cart or member
 * repositories, and two ways of opening web content. Share links are built off the main thread and
 * handled on it.
 */
package com.torlanix.product;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.base.views.dialog.LoadingDialogFragment;
import com.torlanix.data.model.cms.model.data.CmsStaffBoardItem;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageNununiData;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.productplus.ProductPlusWebActivity;
import com.torlanix.product.secondscreen.ProductSecondScreenFragment;
import com.torlanix.product.sku.ProductSKUDialogFragment;
import com.torlanix.ui.ProductBottomButton;

import app.base.util.ActivityExtensionsKt;
import app.announcement.ApiClientInitializer;
import app.base.id.IdManager;
import app.core.R;
import app.core.ad.view.AdBannerView;
import app.core.analytics.AnalyticsTracker;
import app.announcement.base.config.AppConfig;
import app.core.base.config.SoldOutActionType;
import i.a.f.helper.ShoppingCartCounter;
import i.a.f.dynamiclink.AnalyticsInfo;
import i.a.f.dynamiclink.DynamicLinkParameters;
import i.a.f.dynamiclink.SocialMetaTag;
import app.core.base.livedata.DefaultLiveData;
import app.core.base.menu.share.ShareMenuHandler;
import modules.ModuleRegistry;
import app.core.base.module.event.cart.GetShoppingCartType;
import app.core.base.preference.rater.RaterSettings;
import app.core.base.util.ContextUtils;
import app.core.util.errorcode.ApiErrorMessages;
import app.core.base.util.ui.DrawableHelper;
import app.core.base.ui.theme.ThemeHelper;
import app.core.base.util.ui.ToolbarElevation;
import app.ui.helper.UiHelper;
import app.core.base.util.web.WebContentHelper;
import app.core.product.AddToCartObserver;
import app.core.product.ProductActionListener;
import app.core.product.ProductItem;
import app.core.product.ProductLoadListener;
import app.core.product.ProductPageView;
import app.core.product.ProductToolbarController;
import app.core.product.firstscreen.item.CmsBannerData;
import app.core.product.firstscreen.item.CmsBannerItem;
import app.core.repository.MemberCartRepository;
import app.core.repository.ShoppingCartRepository;
import app.core.restock.helper.SoldOutHelper;
import app.core.salepage.model.activity.ActivityDetailsHolder;
import app.core.salepage.model.banner.BannerType;
import app.core.salepage.status.SalePageStatus;
import app.core.share.ShareChannel;
import app.core.share.ShareSocialBuilder;
import app.announcement.share.ShareContent;
import app.core.share.model.ProductShareData;
import app.announcement.network.CoroutineUtils;
import app.core.utils.RateClickListener;
import app.core.utils.RateLaterClickListener;
import app.core.utils.RateNoThanksClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import kotlin.Unit;

public class ProductPageActivity extends AbsDataDroidProductActivity implements ProductPageView, ProductActionListener, ProductLoadListener, ShoppingCartAddShoppingCartBtn.ProductPageHost {

    /**
     * Loading overlay used by the bottom-button share path, onLoadError and launchEditOrInsert;
     * each of them dismisses this same instance.
     */
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();

    /**
     * Bundle keys for onSaveInstanceState. The two fragment keys are read back in onCreate; the
     * rest are read in onRestoreInstanceState.
     */
    private static final String SAVED_INSTANCE_KEY_FIRST_FRAGMENT = "saved.state.key.first.fragment";
    private static final String SAVED_INSTANCE_KEY_SECOND_FRAGMENT = "saved.state.key.second.fragment";
    private static final String SAVED_INSTANCE_KEY_SHARE_TO_FACEBOOK = "saved.state.key.share.to.facebook";
    private static final String SAVED_INSTANCE_KEY_SALE_PAGE_ID = "saved.state.key.salepage.id";
    private static final String SAVED_INSTANCE_KEY_SALE_PAGE_CODE = "saved.state.key.salepage.code";
    private static final String SAVED_INSTANCE_KEY_SENT_GA = "saved.state.key.sent.ga";
    private static final String SAVED_INSTANCE_KEY_HTML_CONTENT = "saved.state.key.html.content";
    private static final String SAVED_INSTANCE_KEY_URL= "saved.state.key.url";
    public ProductToolbarController toolbarController;

    public ViewDragLayout dragLayout;

    public ProgressBar progressBar;

    public View maskView;

    public Toolbar toolbar;

    public ProductSKUDialogFragment skuDialog;

    public ProductFirstScreenFragment firstScreenFragment;

    public ProductSecondScreenFragment secondScreenFragment;

    public ProductPageBottomButton bottomButton;

    /**
     * Set as soon as the share button is tapped, whether or not the link is built. onResume uses
     * it to unlock the share banner and pass it to the bottom button. It survives recreation
     * through the saved state.
     */
    public boolean sharedToFacebook;

    public SalePageWrapper salePage = null;

    /**
     * The cart-count observer in onCreate clears this on its first delivery, so only later count
     * changes reload the banner ad.
     */
    public boolean skipFirstObserve = true;
    public List<CmsStaffBoardItem> staffBoardItems = null;

    public SalePageNununiData nununiData = null;

    /**
     * False until the view event is sent for the loaded sale page (onResume sends it while false).
     */
    public boolean sentGa = false;

    /**
     * The loaded sale page as AbsDataDroidProductActivity names it (salePageWrapper): the same
     * field as salePage.
     */
    public SalePageWrapper getSalePageWrapper() {
        return salePage;
    }

    public void setSalePageWrapper(SalePageWrapper salePageWrapper) {
        salePage = salePageWrapper;
    }

    /**
     * Set by loadSalePage from pageTitle. onCreateOptionsMenu, sendGaEvent and loadSalePage all
     * branch on it, so it must be set before the menu or the view event uses it.
     */
    public SalePageKindDef salePageKind;

    /**
     * Read from the intent in onCreate. It switches the bottom button, the toolbar navigation, the
     * SKU repository, web content handling and the ad banner, which never shows in this mode.
     */
    public boolean isShoppingCart = false;

    public ArrayList<ProductApplicableActivityDetailModel> applicableActivities;
    public List<String> restockSkuIds;

    public ActivityDetailsHolder activityDetailsHolder;
    public String searchText;

    /**
     * Saved and restored with the instance state. hasHtmlContent treats it as present only when it
     * is non-null and the screen is not in cart mode.
     */
    public String htmlContent = null;

    /**
     * Share URL used for the social meta tags. onResume binds it to the toolbar only when it is
     * non-empty.
     */
    public String url = "";

    @Nullable
    public String adKey;

    @Nullable
    public AdBannerView adView;

    /**
     * Starts FALSE. showBannerAd posts TRUE after an ad loads, but only while something observes
     * it.
     */
    public DefaultLiveData<Boolean> adVisibleData = new DefaultLiveData<>(Boolean.FALSE);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_plus_plus);

        RaterSettings raterSettings = RaterSettings.Companion.getInstance(this);

        boolean showAgain = raterSettings.getShowAgain();
        // The rating prompt logic runs only when RaterSettings says not to show again, and then
        // only if the preference file has no dontShowAgain flag.
        if (!showAgain) {
            final SharedPreferences prefs = this.getSharedPreferences("com.torlanix.utils.appRater", 0);
            if (!prefs.getBoolean("dontShowAgain", false)) {
                SharedPreferences.Editor editor = prefs.edit();

                // Counts how many times this screen was created. The count is saved by the apply
                // call below, whether or not the dialog shows.
                long launch_count = prefs.getLong("launchCount", 0) + 1;
                editor.putLong("launchCount", launch_count);

                // The first-launch time is written once, when the stored value is still 0.
                Long date_firstLaunch = prefs.getLong("dateFirstLaunch", 0);
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    editor.putLong("dateFirstLaunch", date_firstLaunch);
                }

                // Example: on the 20th creation, launch_count is 20 and the dialog shows as long
                // as the current time is past the stored first-launch time.
                if (launch_count >= 20 && System.currentTimeMillis() > date_firstLaunch + (long) 0L) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                    dialogBuilder.setTitle(R.string.app_rate_dialog_title);
                    dialogBuilder.setMessage(getString(R.string.app_rate_dialog_description, getString(R.string.app_name)));

                    // Each button listener gets the same editor, so the chosen outcome can be
                    // recorded in the same preference file.
                    dialogBuilder.setPositiveButton(R.string.app_rate_dialog_rate, new RateClickListener(this, editor));
                    dialogBuilder.setNeutralButton(R.string.app_rate_dialog_later, new RateLaterClickListener(editor));
                    dialogBuilder.setNegativeButton(R.string.app_rate_dialog_no_thanks, new RateNoThanksClickListener(editor));

                    dialogBuilder.show();
                }
                editor.apply();
            }
        }

        // With no extras, an empty bundle makes every argument below fall back to its default: 0
        // for ints, null for strings, and the current field value for isShoppingCart.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        findViewById(R.id.product_root_view).setBackgroundColor(ThemeHelper.getBackgroundColor());

        dragLayout = findViewById(R.id.product_view_drag_layout);

        progressBar = findViewById(R.id.product_progressbar);
        progressBar.setVisibility(View.VISIBLE);
        maskView = findViewById(R.id.product_maskview);
        maskView.setVisibility(View.VISIBLE);
        // An empty click listener makes the mask consume taps, so the content under it cannot be
        // touched while loading.
        maskView.setOnClickListener((v)-> {});

        bottomButton = findViewById(R.id.product_product_page_bottom_button);
        isShoppingCart = bundle.getBoolean("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart", isShoppingCart);
        // Only one of the two bottom buttons is inflated, depending on the entry point
        if (!isShoppingCart) {
            ((ViewStub) bottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button)).inflate();
            bottomButton.productBottomButton = (ProductBottomButton) bottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_bottomButton);
        } else {
            ((ViewStub) bottomButton.findViewById(R.id.layout_product_bottom_button_stub_add_shopping_cart_button)).inflate();
            bottomButton.addShoppingCartBtn = (ShoppingCartAddShoppingCartBtn) bottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button);
        }

        ProductBottomButton.OnButtonClickListener buttonClickListener = new ProductBottomButton.OnButtonClickListener() {
            @Override
            public void onShareClick(DialogInterface dialog, int which) {
                // The dialog stays up until the link call succeeds or fails; both paths dismiss
                // it.
                loadingDialog.show(getSupportFragmentManager(), "");
                // Builds the social share link for this sale page id. The campaign name embeds the
                // id, for example a sale page label followed by "[-123]" for id 123. The page
                // title and url fill the meta tag.
                addDisposable(ActivityExtensionsKt.createShareLink(new DynamicLinkParameters(
                    new ShareSocialBuilder()
                        .createLink(ShareChannel.SalePageShareFb, String.valueOf(salePageId)),
                    new AnalyticsInfo(
                        getString(R.string.fa_utm_app_sharing),
                        getString(R.string.fa_utm_fb_sharing),
                        getString(R.string.fa_sale_page) + "[-" + salePageId + "]",
                        null, null
                    ),
                    new SocialMetaTag(
                        null,
                        url,
                        salePage.getTitle()
                    )
                ))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((url) -> {
                        // Runs on the main thread because of observeOn. Repeated emissions within
                        // one second are dropped by throttleFirst.
                        loadingDialog.dismiss();
                        CoroutineUtils.shareToFacebook(ProductPageActivity.this, url);
                    }, throwable -> loadingDialog.dismiss())
                );
                // Set synchronously, before the link call returns, so onResume treats the page as
                // shared even if link creation fails.
                sharedToFacebook = true;
            }

            @Override
            public void onBackInStockAlertClick(View v) {
                // The progress bar is shown and hidden within this same call; the alert request
                // itself finishes later, in its callback.
                progressBar.setVisibility(View.VISIBLE);

                // Pages with SKUs open the SKU dialog so the user picks a variant. Pages without
                // SKUs use the first SKU id of the property set list.
                if (salePage.hasSKU()) {
                    showSkuDialog(salePage);
                } else {

                    SoldOutHelper soldOutHelper = new SoldOutHelper(ProductPageActivity.this);

                    // Logged-in users register the alert, and refreshStatus then recomputes the
                    // bottom button mode. Others are sent to login instead.
                    if (ActivityExtensionsKt.isLoggedIn()) {
                        soldOutHelper.trackCategory = null;
                        soldOutHelper.trackLabel = null;
                        soldOutHelper.addAlert(
                            Integer.toString(salePageId),
                            Integer.toString(salePage.getSKUPropertySetList().get(0).SaleProductSKUId),
                            () -> refreshStatus()
                        );
                    } else {
                        soldOutHelper.showLogin();
                    }
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelBackInStockAlertClick(View v) {
                // Mirror of the add path, without a login check: it cancels the alert for the
                // first SKU id and refreshes status when done.
                SoldOutHelper soldOutHelper = new SoldOutHelper(ProductPageActivity.this);
                soldOutHelper.trackCategory = null;
                soldOutHelper.trackLabel = null;
                soldOutHelper.cancelAlert(
                    Integer.toString(salePageId),
                    Integer.toString(salePage.getSKUPropertySetList().get(0).SaleProductSKUId),
                    () -> refreshStatus()
                );
            }
        };

        // In cart mode, adding an item only posts a request for the shopping cart on the shared
        // event bus.
        ShoppingCartAddShoppingCartBtn.AddShoppingCartListener addShoppingCartListener = () ->
                ModuleRegistry.getInstance().getEventBus().post(GetShoppingCartType.GetShoppingCart);

        ProductBottomButton productBottomButton = bottomButton.productBottomButton;
        if (productBottomButton != null) {
            productBottomButton.setOnButtonClickListener(buttonClickListener);
        }
        ShoppingCartAddShoppingCartBtn addShoppingCartBtn = bottomButton.addShoppingCartBtn;
        if (addShoppingCartBtn != null) {
            addShoppingCartBtn.setOnAddShoppingCartListener(addShoppingCartListener);
        }

        toolbar = findViewById(R.id.product_toolbar);

        // Gallery button handed to the toolbar controller. It opens the main images and does
        // nothing until a sale page with an image list is loaded.
        ImageView galleryBtn = (ImageView) LayoutInflater.from(this).inflate(R.layout.product_customtoolbar, null);
        galleryBtn.setOnClickListener(view -> {
            ArrayList<String> imageList = new ArrayList<>();
            if (salePage == null || salePage.getMainImageList() == null) {
                return;
            }

            for (SalePageImage image : salePage.getMainImageList()) {
                // Each image URL has "https:" prepended to PicUrl. The gallery opens at the first
                // image.
                imageList.add("https:" + image.PicUrl);
            }

            CoroutineUtils.openImageGallery(this, imageList, 0, null, -1);
        });

        View.OnClickListener toolbarNavigateListener;
        LayerDrawable layerDrawable;

        // Cart mode builds its own back icon tinted with the sub-theme color, layered over the
        // shared round background. The back button then closes the screen.
        if (isShoppingCart) {
            StateListDrawable stateListDrawable = UiHelper.getIconDrawable(this, R.string.icon_common_back, DrawableHelper.getInstance().resolveColor(ThemeHelper.getSubThemeColor(), R.color.default_sub_theme_color));
            layerDrawable = new LayerDrawable(new Drawable[]{getDrawable(R.drawable.btn_product_plus_plus_navi_background), stateListDrawable});
            toolbarNavigateListener = (view -> onBackPressed());

            // Insets layer 1, the icon, on all four sides so it sits inside the background
            // drawable.
            int padding = UiHelper.getDimensionPixelSize(R.dimen.icon_layer_inset);
            layerDrawable.setLayerInset(
                1,
                padding,
                padding,
                padding,
                padding
            );
        } else {
            // Normal mode reuses backIconDrawable over the same background and routes taps to
            // onNavigationClick.
            layerDrawable = new LayerDrawable(new Drawable[]{getDrawable(R.drawable.btn_product_plus_plus_navi_background), backIconDrawable});
            toolbarNavigateListener = (view -> onNavigationClick());
        }

        // The controller receives the toolbar, the gallery button and the navigation listener.
        // updateOffset(0f) below puts it in its starting state, with a transparent background and
        // title.
        toolbarController = new ProductToolbarController(this, toolbar, galleryBtn, isShoppingCart, toolbarNavigateListener);

        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(layerDrawable);
        toolbarController.updateOffset(0f);

        // These fields are read from the intent on every creation. On recreation,
        // onRestoreInstanceState runs after onStart and overwrites salePageId and salePageIdText
        // with the saved values.
        salePageId = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId");
        searchText = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText");
        salePageIdText = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code");
        pageTitle = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef");
        // Screen name is the product serial prefix followed by the id, for example prefix plus
        // "123".
        PageViewTracker.Companion.getInstance().trackScreen(this, getString(R.string.product_plus_serial) + salePageId);
        Fragment fragment = null;

        // Fragments saved with putFragment in onSaveInstanceState are looked up again here. The
        // instanceof checks also reject a missing entry.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().getFragment(
                savedInstanceState,
                SAVED_INSTANCE_KEY_FIRST_FRAGMENT
            );
        }

        if (fragment instanceof ProductFirstScreenFragment) {
            this.firstScreenFragment = (ProductFirstScreenFragment) fragment;
        }

        // A restored first screen means content already exists, so the loading indicator and the
        // mask are removed at once.
        if (firstScreenFragment != null) {
            progressBar.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }

        // Reset so a first-screen fragment found above cannot be taken as the second screen.
        fragment = null;
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().getFragment(
                savedInstanceState,
                SAVED_INSTANCE_KEY_SECOND_FRAGMENT
            );
        }

        if (fragment instanceof ProductSecondScreenFragment) {
            this.secondScreenFragment = (ProductSecondScreenFragment) fragment;
        }

        // Drag-layout page changes go to onScreenSelected, which updates the toolbar and the pull
        // hints.
        dragLayout.setOnScreenSelectedListener(this::onScreenSelected);

        FloatingToolbox floatingToolbox = findViewById(R.id.product_floating_toolbox);
        // The floating toolbox is hidden in cart mode.
        if (isShoppingCart) {
            floatingToolbox.setVisibility(View.GONE);
        }

        // LiveData hands an existing value to a new observer right away. That first delivery is
        // skipped, and each later cart-count change reloads the banner ad.
        if (AppConfig.AppSession.isBannerEnabled()) {
            ShoppingCartCounter.INSTANCE.getCartItemCount().observe(this, it -> {
                if (skipFirstObserve) {
                    skipFirstObserve = false;
                } else {
                    showBannerAd();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hidden sale pages get no share menu; returning true still lets the menu display.
        if (this.salePageKind == SalePageKindDef.Hidden) {
            return true;
        }

        ShareMenuHandler shareMenuHandler = new ShareMenuHandler(this, menu, () -> {
            // The progress bar is shown before the null check, and the success and error handlers
            // of the link call hide it again.
            this.progressBar.setVisibility(View.VISIBLE);
            if (salePage == null) {
                return;
            }

            Resources resources = ApiClientInitializer.getResources();

            if (isShoppingCart) {
                AnalyticsTracker.getInstance()
                    .trackEvent(
                        resources.getString(R.string.ga_category_share_shopppingcart_product_page),
                        resources.getString(R.string.ga_action_share),
                        String.valueOf(salePageId)
                    );
            } else {
                AnalyticsTracker.getInstance()
                    .trackEvent(
                        resources.getString(R.string.ga_category_share_product_page),
                        resources.getString(R.string.ga_action_share),
                        String.valueOf(salePageId)
                    );
            }

            AnalyticsTracker.getInstance().trackButtonClick(
                resources.getString(R.string.fa_share_button),
                null,
                null,
                resources.getString(R.string.fa_sale_page),
                String.valueOf(salePageId),
                null
            );

            final ProductShareData shareData = new ProductShareData(salePage.getTitle(), salePageId);

            // Same link pipeline as the bottom-button share, but with the product share link and a
            // cpc medium. Success goes to onShareDataReady with the built URL.
            addDisposable(ActivityExtensionsKt.createShareLink(new DynamicLinkParameters(
                shareData.getLink(),
                new AnalyticsInfo(
                    resources.getString(R.string.fa_utm_app_sharing),
                    resources.getString(R.string.fa_utm_cpc),
                    resources.getString(R.string.fa_sale_page) + "[-" + salePageId + "]",
                    null, null
                ),
                new SocialMetaTag(
                    null,
                    url,
                    salePage.getTitle()
                )
            ))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(url -> onShareDataReady(shareData, url),
                    throwable -> this.progressBar.setVisibility(View.GONE))
            );
        });
        // The controller keeps the menu handler, and the share action starts fully transparent
        // (alpha 0).
        this.toolbarController.shareMenu = shareMenuHandler;

        shareMenuHandler.shareActionProvider.getValue().alpha = 0.0F;

        // When the menu is rebuilt after content exists, elevation is restored from the current
        // page. On page 0 it follows the first screen's offset; on other pages it is flat.
        if (this.firstScreenFragment != null) {
            final float toolbarOffset = this.firstScreenFragment.getToolbarOffset();
            int pagePos = dragLayout.getCurrentPageIndex();

            if (hasHtmlContent()) {
                if (pagePos == 0) {
                    this.updateToolbarElevation(toolbarOffset);
                } else {
                    ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelZero);
                }
                this.toolbarController.updateOffset(toolbarOffset);
            }
        }
        return true;
    }

    /**
     * Keeps order and drops null or empty entries, since TextUtils.isEmpty treats null as empty.
     * For example, {"a", "", null, "b"} becomes {"a", "b"}.
     */
    public final String[] removeEmptyStrings(String[] data) {
        ArrayList<String> result = new ArrayList<>();

        for (String entry : data) {
            if (!TextUtils.isEmpty(entry)) {
                result.add(entry);
            }
        }

        return result.toArray(new String[0]);
    }

    /**
     * Builds the generic share sheet from the title and the built link, then hides the progress
     * bar shown by the menu callback.
     */
    public void onShareDataReady(final ProductShareData shareData, final String url) throws Exception {
        ShareContent.Builder shareContentBuilder = new ShareContent.Builder();
        shareContentBuilder.setTitle(shareData.title);
        shareContentBuilder.setLink(url);
        shareContentBuilder.build().share(ProductPageActivity.this);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart and before onResume, so the restored id, flags, html content and url
        // are in place when onResume decides whether to load and what to bind.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            salePageId = savedInstanceState.getInt(SAVED_INSTANCE_KEY_SALE_PAGE_ID);
            salePageIdText = savedInstanceState.getString(SAVED_INSTANCE_KEY_SALE_PAGE_CODE);
            sharedToFacebook = savedInstanceState.getBoolean(
                SAVED_INSTANCE_KEY_SHARE_TO_FACEBOOK);
            sentGa = savedInstanceState.getBoolean(SAVED_INSTANCE_KEY_SENT_GA);
            this.htmlContent = savedInstanceState.getString(SAVED_INSTANCE_KEY_HTML_CONTENT);
            this.url = savedInstanceState.getString(SAVED_INSTANCE_KEY_URL);
        }
    }

    /**
     * Dialog click callback that only closes the screen.
     */
    public void onExitDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads when either the first-screen fragment or the data is missing. A restored fragment
        // without data still triggers a load.
        if (firstScreenFragment == null || salePage == null) {
            loadSalePage();
        }
        ShoppingCartCounter.INSTANCE.refreshCartCount(null);

        // After a share, a banner the first screen allows to unlock is marked unlocked. Only that
        // adapter row is redrawn, found by comparing object identity.
        if (firstScreenFragment != null && sharedToFacebook) {
            CmsBannerData unLockedBannerData = firstScreenFragment.bannerData;
            if (unLockedBannerData != null && firstScreenFragment.canUnlockBanner) {
                unLockedBannerData.unlocked = true;

                List<ProductItem> items = this.firstScreenFragment.adapter.itemHolder.items;

                for (int i = 0; i < items.size(); ++i) {
                    ProductItem item = items.get(i);
                    if (item == unLockedBannerData) {
                        firstScreenFragment.adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        // The shared flag reaches the bottom button on every resume, so it reflects a share made
        // while the screen was paused.
        this.bottomButton.setIsShared(this.sharedToFacebook);

        // Binds whichever bottom button was inflated; at most one of the two is set by onCreate.
        SalePageWrapper sharedToBuyPage = this.salePage;
        if (sharedToBuyPage != null) {
            ProductBottomButton productBottomButton = bottomButton.productBottomButton;
            if (productBottomButton != null) {
                productBottomButton.setSalePage(sharedToBuyPage);
            }
            ShoppingCartAddShoppingCartBtn addShoppingCartBtn = bottomButton.addShoppingCartBtn;
            if (addShoppingCartBtn != null) {
                addShoppingCartBtn.bind(sharedToBuyPage, this);
            }
        }

        // Runs on every resume, so the sold-out and alert states are rechecked after returning
        // from login or other screens.
        refreshStatus();

        if (!this.url.isEmpty()) {
            this.toolbarController.bindShareUrl(ContextUtils.getShareSource(this), this.url);
        }

        // The view event is sent only once data exists and it has not been sent yet. The saved
        // sentGa keeps a recreated screen from sending it again.
        if (this.salePage != null && sentGa == false) {
            sendGaEvent();
        }

        if (AppConfig.AppSession.isBannerEnabled()) {
            showBannerAd();
        }
    }

    public final void sendGaEvent() {
        // Ordinals of SalePageKindDef: 0 is tracked as a sale page, 1 as a hidden sale page
        switch (this.salePageKind.ordinal()) {
            // Both cases send the same view item: title, id, price, category label, shop category,
            // and the first image URL or "" when there are no images. Other kinds send nothing but
            // are still marked as sent.
            case 1:
                AnalyticsTracker.getInstance().trackViewItem(
                    salePage.getTitle(),
                    String.valueOf(salePage.getSalePageId()),
                    salePage.getPrice().doubleValue(),
                    getString(R.string.fa_hidden_sale_page),
                    salePage.getShopCategoryText(),
                    !salePage.getMainImageList().isEmpty() ? salePage.getMainImageList().get(0).PicUrl : ""
                );
                break;
            case 0:
                AnalyticsTracker.getInstance().trackViewItem(
                    salePage.getTitle(),
                    String.valueOf(salePage.getSalePageId()),
                    salePage.getPrice().doubleValue(),
                    getString(R.string.fa_sale_page),
                    salePage.getShopCategoryText(),
                    !salePage.getMainImageList().isEmpty() ? salePage.getMainImageList().get(0).PicUrl : ""
                );
                break;
        }
        // Sent once per loaded page; kept across recreation through the saved state.
        sentGa = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Fragments are stored through the fragment manager so onCreate can reattach the same
        // instances instead of creating new ones.
        super.onSaveInstanceState(outState);

        if (firstScreenFragment != null) {
            getSupportFragmentManager().putFragment(
                outState,
                SAVED_INSTANCE_KEY_FIRST_FRAGMENT,
                firstScreenFragment
            );
        }

        if (secondScreenFragment != null) {
            getSupportFragmentManager().putFragment(
                outState,
                SAVED_INSTANCE_KEY_SECOND_FRAGMENT,
                secondScreenFragment
            );
        }

        // The id and code are saved because onRestoreInstanceState prefers them over the intent
        // values.
        outState.putBoolean(SAVED_INSTANCE_KEY_SHARE_TO_FACEBOOK, sharedToFacebook);
        outState.putInt(SAVED_INSTANCE_KEY_SALE_PAGE_ID, salePageId);
        outState.putString(SAVED_INSTANCE_KEY_SALE_PAGE_CODE, salePageIdText);
        outState.putBoolean(SAVED_INSTANCE_KEY_SENT_GA, sentGa);
        outState.putString(SAVED_INSTANCE_KEY_HTML_CONTENT, this.htmlContent);
        outState.putString(SAVED_INSTANCE_KEY_URL, this.url);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Updates the recently browsed list each time the screen starts.
        int salePageIdInt = salePageId;
        SharedPreferences sharedPreferences = this.getSharedPreferences(
            "com.torlanix.shared.preference", Context.MODE_PRIVATE +
                Context.MODE_MULTI_PROCESS);
        String records = sharedPreferences.getString(
            "com.torlanix.browse.record",
            ""
        );

        String idStr = Integer.toString(salePageIdInt);

        // Browse record: comma separated ids, at most 20, most recent last
        if (!records.equals(idStr) && !records.endsWith("," + idStr)) {
            // Example: an empty record becomes "123".
            if (records.isEmpty()) {
                records = "" + salePageIdInt;
            } else {
                // Example: records "5,7,9" and id 7. The set is {5, 7, 9}, 7 is removed and added
                // again, and the result is "5,9,7". A LinkedHashSet keeps insertion order and
                // drops duplicates.
                String[] latests = records.split(",");
                Set<String> newDataSet = new LinkedHashSet<>();
                Collections.addAll(newDataSet, latests);
                if (newDataSet.contains(idStr)) {
                    newDataSet.remove(idStr);
                } else if (newDataSet.size() == 20) {
                    Iterator<String> iterator = newDataSet.iterator();
                    String removeStr = iterator.next();
                    newDataSet.remove(removeStr);
                }
                newDataSet.add(idStr);

                StringBuffer strBuffer = new StringBuffer();

                Iterator<String> iterator = newDataSet.iterator();
                while (iterator.hasNext()) {
                    String data = iterator.next();
                    strBuffer.append(data);
                    if (iterator.hasNext()) {
                        strBuffer.append(",");
                    }
                }
                records = strBuffer.toString();
            }
            // Nothing is written when the id is already the last entry. Both the equals check and
            // the ",id" suffix check make sure "17" does not match id 7.
            sharedPreferences.edit().putString(
                "com.torlanix.browse.record", records).apply();
        }
    }

    public final void updateToolbarElevation(float toolbarOffset) {
        // Example: an offset of 0.4 gives a flat toolbar, and 1.0 or more gives elevation level
        // one.
        if (toolbarOffset >= 1.f) {
            ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelOne);
        } else {
            ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelZero);
        }
    }

    @Override
    public void onSlideOffset(int position) {
        // Assumes the first screen exists when the drag layout reports a slide.
        float toolbarOffset = this.firstScreenFragment.getToolbarOffset();
        this.updateToolbarElevation(toolbarOffset);
        this.toolbarController.updateOffset(toolbarOffset);
    }

    public final void refreshStatus() {
        // Nothing can be computed before a sale page is loaded; onResume and the alert callbacks
        // may call this early.
        if (salePage == null) {
            return;
        }

        if (ActivityExtensionsKt.isLoggedIn()) {
            // Only logged-in users on a sold-out page without SKUs fetch their restock alerts. The
            // result is handled asynchronously by AddToCartObserver.
            if (!salePage.hasSKU()) {
                SalePageStatus status = SalePageStatus.valueOf(this.salePage.getStatusDef());
                if (status == SalePageStatus.SoldOut) {
                    addDisposable(
                        MemberCartRepository
                            .getRestockAlerts(new IdManager().getMemberCode(), Integer.toString(salePageId))
                            .subscribeWith(new AddToCartObserver((this)))
                    );
                }
            }
        }

        // Applied at once from the current status, without waiting for the alert request above.
        handleStatus(SalePageStatus.valueOf(this.salePage.getStatusDef()));
    }

    public void onLoadError(Throwable e) throws Exception {
        // Load failures only dismiss the loading dialog here.
        this.loadingDialog.dismiss();
    }

    public void launchEditOrInsert(final SalePageWrapper salePage, final String errorMessage, final String action) throws Exception {
        this.loadingDialog.dismiss();

        // Tries an edit intent first and falls back to an insert intent. If both fail, the second
        // error is printed and nothing else happens.
        try {
            CoroutineUtils.startEventIntent(this, Intent.ACTION_EDIT, salePage, errorMessage, action);
        } catch (Exception e1) {
            try {
                CoroutineUtils.startEventIntent(this, Intent.ACTION_INSERT, salePage, errorMessage, action);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void showSkuDialog(SalePageWrapper sp) {
        // Any open SKU dialog is dismissed first, so only one exists at a time.
        if (this.skuDialog != null) {
            this.skuDialog.dismiss();
        }
        // Cart mode adds through the shopping cart repository; otherwise the member cart
        // repository is used.
        if (this.isShoppingCart) {
            this.skuDialog = ProductSKUDialogFragment.newInstance(sp, new ShoppingCartRepository(), null);
        } else {
            this.skuDialog = ProductSKUDialogFragment.newInstance(sp, new MemberCartRepository(), null);
        }
        this.skuDialog.show(getSupportFragmentManager(), "TagSKU");
    }

    @Override
    public void scrollToSecondScreen() {
        ViewDragLayout layout = this.dragLayout;
        // Starts the slide animation to the top, requests animation frames, then marks screen 1 as
        // selected.
        layout.dragHelper.smoothSlideViewTo(layout.slideView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(layout);
        layout.selectScreen(1);
    }

    @Override
    public void openWebViewContent(@NonNull String content) {
        // Cart mode opens the content through WebContentHelper. Otherwise a separate web activity
        // receives it in its extras.
        if (isShoppingCart) {
            WebContentHelper.openContent(this, content);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.product.productplus.webviewContent", content);
            Intent intent = new Intent(this, ProductPlusWebActivity.class);
            intent.putExtras(bundle);
            // On low memory, the cache is released and a toast is shown; the web activity is still
            // started either way.
            if (ActivityExtensionsKt.isLowMemory()) {
                CoroutineUtils.releaseMemory(this);
                Toast.makeText(this, getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
                startActivity(intent);
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public ToolbarElevation getElevationType() {
        // Elevation on this screen is driven by updateToolbarElevation and onScreenSelected, and
        // this reports DontChange.
        return ToolbarElevation.DontChange;
    }

    public final boolean hasHtmlContent() {
        // Cart mode never counts as having html content, even when htmlContent was restored.
        return this.htmlContent != null && !isShoppingCart;
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        String code = "";
        // A null message is matched as an empty string. The third group of the error pattern
        // supplies the code.
        Matcher matcher = ApiErrorMessages.INSTANCE.errorCodePattern.matcher(message != null ? message : "");

        if (matcher.matches()) {
            code = matcher.group(3);
        }

        // group can return null when that group did not take part in the match, so it is turned
        // into an empty code.
        code = code != null ? code : "";

        // Codes "01" and "02" show the not-exist-or-closed text, and "05" the not-started text.
        // Any other code, including an empty one, uses the generic text in showErrorDialog.
        switch (code) {
            case "01": {
                String errorMessage = this.getString(R.string.salepage_not_exist_or_closed);
                this.showErrorDialog(message, errorMessage);
                break;
            }

            case "02": {
                String errorMessage = this.getString(R.string.salepage_not_exist_or_closed);
                this.showErrorDialog(message, errorMessage);
                break;
            }

            case "05": {
                String errorMessage = getResources().getString(R.string.salepage_not_start);
                this.showErrorDialog(message, errorMessage);
                break;
            }

            default: {
                this.showErrorDialog(message, null);
            }
        }
    }

    public final void loadSalePage() {
        // The kind comes from the pageTitle extra, which is read from the SalePageKindDef intent
        // key.
        this.salePageKind = SalePageKindDef.from(this.pageTitle);

        // Ordinals of SalePageKindDef: 0 loads by id, 1 loads by code, 2 cannot be shown here
        switch (this.salePageKind.ordinal()) {
            case 0: {
                this.loadSalePageData(
                    AppConfig.AppSession.getShopId(),
                    String.valueOf(salePageId)
                );
                break;
            }

            case 1: {
                this.loadSalePageData(
                    AppConfig.AppSession.getShopId(),
                    salePageIdText
                );
                break;
            }

            case 2: {
                // An unloadable kind goes through the error path with no code, which shows the
                // generic dialog whose reload button calls this method again.
                this.showErrorMessage(null);
            }
        }
    }

    public final void showErrorDialog(String message, String originErrorMessage) {
        String errorMessage = getResources().getString(R.string.salepage_error_message);
        // A specific message from showErrorMessage replaces the generic text when one is given.
        errorMessage = originErrorMessage == null ? errorMessage : originErrorMessage;
        // The raw message is appended in parentheses after the localized error-code label.
        errorMessage = errorMessage + "\n("
            + getResources().getString(R.string.alert_error_code) + ":" + message + ")";
        // Reload retries loadSalePage and back closes the screen. The dialog is not cancelable, so
        // the user must pick one.
        DialogInterface.OnClickListener reloadListener = (dialog, which) -> loadSalePage();
        String reloadText = getString(R.string.action_reload);
        DialogInterface.OnClickListener backListener = (dialog, which) -> finish();
        String backText = getString(R.string.action_back);

        FragmentManager fragmentManager = getSupportFragmentManager();
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("title", null);
        dialogArgs.putString("message", errorMessage);
        dialogArgs.putBoolean("cancelable", false);
        dialogArgs.putString("positiveButtonText", reloadText);
        dialogArgs.putString("negativeButtonText", backText);
        alertDialogFragment.setArguments(dialogArgs);
        alertDialogFragment.positiveListener = reloadListener;
        alertDialogFragment.negativeListener = backListener;
        alertDialogFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
    }

    public final void showBannerAd() {
        // No ad in cart mode, without an ad key, or when banners are disabled in the app session.
        if (isShoppingCart || adKey == null || !AppConfig.AppSession.isBannerEnabled()) {
            return;
        }
        // The banner view is created and added once, then reused on later calls. It is centered
        // horizontally above the bottom button with an 18dp bottom margin.
        if (adView == null) {
            RelativeLayout root = findViewById(R.id.product_root_view);
            adView = new AdBannerView(this);
            adView.setViewFrom(getString(R.string.fa_sale_page));
            root.addView(adView);
            // addView gives the banner RelativeLayout params, which makes this cast valid. The
            // rules are then set on that params object.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ABOVE, R.id.product_product_page_bottom_button);
            lp.bottomMargin = UiHelper.dpToPx(18f, getResources().getDisplayMetrics());
        }

        // Every call loads an ad for the type derived from adKey. The callback returns Unit
        // because the listener is a Kotlin function type.
        adView.loadAd(BannerType.Companion.from(adKey), () -> {
            if (adVisibleData.hasObservers()) {
                adVisibleData.postValue(Boolean.TRUE);
            }

            return Unit.INSTANCE;
        });
    }

    public final void handleStatus(SalePageStatus statusDef) {

        // Closed or unlisted pages get a non-cancelable dialog whose only button closes the
        // screen. Further down, the product button is hidden for them.
        if (statusDef == SalePageStatus.IsClosed || statusDef == SalePageStatus.UnListing) {
            String str = getString(R.string.salepage_not_available);
            DialogInterface.OnClickListener clickListener = (dialog, which) -> finish();
            String clickText = getString(R.string.ok);
            FragmentManager fragmentManager = getSupportFragmentManager();
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

            Bundle dialogArgs = new Bundle();
            dialogArgs.putString("title", null);
            dialogArgs.putString("message", str);
            dialogArgs.putBoolean("cancelable", false);
            dialogArgs.putString("positiveButtonText", clickText);
            dialogArgs.putString("negativeButtonText", null);
            alertDialogFragment.setArguments(dialogArgs);
            alertDialogFragment.positiveListener = clickListener;
            alertDialogFragment.negativeListener = null;
            alertDialogFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
        }

        // Requires a loaded salePage; refreshStatus checks this before calling.
        this.bottomButton.setIsHiddenSalePage(salePage.isHiddenSalePage());

        // True only for pages without SKUs whose first SKU id, as a string, is in restockSkuIds.
        // This picks the cancel-alert mode below.
        boolean isRestock = restockSkuIds != null && !salePage.hasSKU() &&
            restockSkuIds.contains(Integer.toString(salePage.getSKUPropertySetList().get(0).SaleProductSKUId));

        String soldOutActionType = salePage.getSoldOutActionType();
        ProductBottomButton productBottomButton = this.bottomButton.productBottomButton;
        if (productBottomButton != null) {
            if (statusDef != SalePageStatus.IsClosed && statusDef != SalePageStatus.UnListing) {
                if (statusDef == SalePageStatus.NoStart) {
                    productBottomButton.setMode(ProductBottomButton.Mode.Not_Start);
                } else if (statusDef == SalePageStatus.SoldOut) {
                    // Sold-out pages choose their mode from the action type, compared without
                    // regard to case. Any unknown type falls back to the plain Sold_Out mode.
                    if (soldOutActionType.equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                        if (isRestock) {
                            productBottomButton.setMode(ProductBottomButton.Mode.Cancel_Back_In_Stock_Alert);
                        } else {
                            productBottomButton.setMode(ProductBottomButton.Mode.Back_In_Stock_Alert);
                        }
                    } else if (soldOutActionType.equalsIgnoreCase(SoldOutActionType.NO_RESTOCK.getValue())) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_No_Restock);
                    } else if (soldOutActionType.equalsIgnoreCase(SoldOutActionType.RESTOCK.getValue())) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_Restock);
                    } else {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out);
                    }
                } else if (statusDef == SalePageStatus.Normal) {
                    // Normal pages use Share2Buy when the page bound to the button is marked
                    // share-to-buy. Statuses not listed here leave the mode unchanged.
                    if (productBottomButton.getSalePage() != null && productBottomButton.getSalePage().isShareToBuy()) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Share2Buy);
                    } else {
                        productBottomButton.setMode(ProductBottomButton.Mode.Normal);
                    }
                }
            } else {
                productBottomButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the first screen can handle requests it started.
        if (this.firstScreenFragment != null) {
            firstScreenFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onScreenSelected(int index) {
        switch (index) {
            case 0: {
                // Screen 0 restores the toolbar from the first screen's scroll offset, the same
                // way onSlideOffset does.
                final float toolbarOffset = this.firstScreenFragment.getToolbarOffset();
                this.updateToolbarElevation(toolbarOffset);
                this.toolbarController.updateOffset(toolbarOffset);
                if (firstScreenFragment != null) {

                    // The hint flag is set on the banner model so rebinding keeps it. The attached
                    // view, when it is on screen, is also updated directly.
                    int position = firstScreenFragment.adapter.findItemPosition(CmsBannerItem.class);
                    CmsBannerItem bannerItem = (CmsBannerItem)
                        firstScreenFragment.adapter.getItem(position);
                    bannerItem.showPullUpHint = true;
                    View view = firstScreenFragment.recyclerView.getLayoutManager().findViewByPosition(position);
                    if (view != null) {
                        view.findViewById(R.id.viewholder_product_please_pull_up_textview).setVisibility(View.VISIBLE);
                    }
                }
                if (secondScreenFragment != null) {
                    // INVISIBLE keeps the second screen's hint space while hiding it.
                    secondScreenFragment.pullDownHintHolder.view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1: {
                // On screen 1, pages with html content get a flat toolbar, and the offset is
                // forced to full (1).
                if (hasHtmlContent()) {
                    ToolbarElevation.elevate(this.toolbar, ToolbarElevation.LevelZero);
                }
                this.toolbarController.updateOffset(1.f);
                if (firstScreenFragment != null) {

                    int position = firstScreenFragment.adapter.findItemPosition(CmsBannerItem.class);
                    CmsBannerItem bannerItem = (CmsBannerItem)
                        firstScreenFragment.adapter.getItem(position);
                    // The banner model's pull-up hint is switched off, and its view is hidden if
                    // attached, while the second screen shows its pull-down hint.
                    bannerItem.showPullUpHint = false;

                    View view = firstScreenFragment.recyclerView.getLayoutManager().findViewByPosition(position);
                    if (view != null) {
                        view.findViewById(R.id.viewholder_product_please_pull_up_textview).setVisibility(View.INVISIBLE);
                    }
                }

                if (secondScreenFragment != null) {
                    secondScreenFragment.pullDownHintHolder.view.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
