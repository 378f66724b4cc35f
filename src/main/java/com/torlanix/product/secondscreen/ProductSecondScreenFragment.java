/*
 * Builds the product page's second screen: a two-column grid of the video, HTML body, sale-page
 * ID, selling points, specs, review preview, category tree and Nununi or related product cards,
 * under an optional sticky tab bar. newInstance packs the inputs into arguments. onCreateView
 * reads them back, finds the views, creates the adapter and grid, then calls setupContent, which
 * reads the host ProductPageActivity's data, registers view holders and appends rows in display
 * order. The row positions it then looks up drive the scroll and tab-click listeners, which keep
 * the selected tab and the scroll position in step. refresh tears down rows, listeners and
 * decorations and runs setupContent again.
 */
package com.torlanix.product.secondscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.bffmodel.salepage.NotKeyProperty;
import com.torlanix.data.model.salepage.SalePageNununiData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.data.SalePageReview;
import com.torlanix.product.data.SalePageReviewPreview;
import com.torlanix.product.secondscreen.ui.ProductSecondScreenGapView;
import com.torlanix.product.secondscreen.ui.ProductTabLayout;

import app.announcement.AnalyticsStrings;
import app.announcement.AppIds;
import app.announcement.Dimens;
import app.announcement.Layouts;
import app.announcement.analytics.Analytics;
import app.shop.common.config.CmsConfig;
import app.core.base.config.SoldOutActionType;
import i.a.f.helper.YoutubeUrlParser;
import app.announcement.base.list.adapter.registry.ViewTypeInfo;
import app.announcement.base.ui.helper.PageType;
import app.announcement.base.ui.theme.ThemeColors;
import app.ui.helper.UiHelper;
import app.bff.model.salepage.ProductCardAttribute;
import app.bff.model.salepage.ProductCardItem;
import app.bff.model.scalar.BffDateTime;
import app.announcement.data.remote.related.RelatedProduct;
import app.announcement.data.remote.related.RelatedProductList;
import app.announcement.data.remote.stock.StockInfo;
import app.announcement.salepage.ProductCallback;
import app.announcement.salepage.ProductItemDecoration;
import app.announcement.salepage.cms.model.EmptyHeightModel;
import app.announcement.salepage.cms.model.SpaceModel;
import app.announcement.salepage.cms.viewholder.EmptyHeightViewHolder;
import app.announcement.salepage.cms.viewholder.SpaceViewHolder;
import app.announcement.salepage.detail.CategoryTreeCallback;
import app.announcement.salepage.detail.ExternalLinkClickListener;
import app.announcement.salepage.detail.ProductAdVisibleObserver;
import app.announcement.salepage.detail.ProductAdapter;
import app.announcement.salepage.detail.RelatedCallback;
import app.announcement.salepage.detail.RelatedItemCallback;
import app.announcement.salepage.detail.WebviewCallback;
import app.announcement.salepage.detail.YoutubeCallback;
import app.announcement.salepage.detail.anim.ProductItemAnimator;
import app.product.model.ProductAwooModel;
import app.announcement.salepage.detail.model.ProductCategoryTreeModel;
import app.product.model.ProductEmptyModel;
import app.announcement.salepage.detail.model.ProductRelatedModel;
import app.product.model.ProductReviewFooterModel;
import app.product.model.ProductReviewPreviewHeaderModel;
import app.product.model.ProductReviewPreviewModel;
import app.announcement.salepage.detail.model.ProductSectionTitleModel;
import app.announcement.salepage.detail.model.ProductSpecModel;
import app.announcement.salepage.detail.model.ProductTabModel;
import app.announcement.salepage.detail.model.ProductWebviewModel;
import app.announcement.salepage.detail.model.ProductYoutubeModel;
import app.announcement.salepage.detail.viewholder.ProductCategoryTreeViewHolder;
import app.product.viewholder.ProductReviewEmptyViewHolder;
import app.product.viewholder.ProductReviewFooterViewHolder;
import app.product.viewholder.ProductReviewHeaderViewHolder;
import app.product.viewholder.ProductReviewViewHolder;
import app.announcement.salepage.detail.viewholder.ProductSectionTitleViewHolder;
import app.product.viewholder.ProductSmallCardSaleViewHolder;
import app.product.viewholder.ProductSmallCardViewHolder;
import app.announcement.salepage.detail.viewholder.ProductSpecViewHolder;
import app.announcement.salepage.detail.viewholder.ProductTabViewHolder;
import app.announcement.salepage.detail.viewholder.ProductWebviewViewHolder;
import app.announcement.salepage.detail.viewholder.ProductYoutubeViewHolder;
import app.announcement.salepage.holder.DottedTextViewHolder;
import app.announcement.salepage.holder.HeaderViewHolder;
import app.announcement.salepage.holder.SimpleTextViewHolder;
import app.announcement.salepage.text.DottedTextModel;
import app.announcement.salepage.text.HeaderModel;
import app.announcement.salepage.text.SimpleTextModel;
import app.announcement.network.CoroutineUtils;
import app.view.util.AppHelpers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 商品頁的第二屏頁面
 */
public class ProductSecondScreenFragment extends ActionBarFragment {
    /**
     * The simple class name; each argument key below is built from it plus a dotted suffix, so
     * every key carries this class's name as a prefix.
     */
    public static final String TAG = ProductSecondScreenFragment.class.getSimpleName();
    /**
     * newInstance writes each key and onCreateView reads the same key back. A key renamed in only
     * one place makes the value read as its default (0, null or false).
     */
    public static final String SALE_PAGE_ID_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".sale.page.id");
    public static final String YOUTUBE_URL_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".youtube.url");
    public static final String SALE_INFO_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".sale.info");
    public static final String HTML_CONTENT_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".html.content");
    public static final String SHOP_CATEGORY_ID_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".shop.category.id");
    public static final String SHOP_CATEGORY_TEXT_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".shop.category.text");
    public static final String ENABLE_CATEGORY_TREE_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".enable.category.tree");
    public static final String ENABLE_TAB_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".enable.tab");
    public static final String ENABLE_HOT_SALE_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".enable.hot.sale");
    /**
     * Despite its name, this key carries the NotKeyProperty list shown as the spec block, not a
     * boolean flag.
     */
    public static final String ENABLE_NOT_KEY_PROPERTY_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".enable.not.key.property");
    public static final String REVIEW_PREVIEW_KEY = AppHelpers.appendTwoStrings(new StringBuilder(), TAG, ".review_preview");

    /**
     * 詳情頁內容的適配器
     */
    public ProductAdapter mAdapter;

    /** The hint to pull down back to the first screen (the page shows it on this screen only). */
    public PullDownHintHolder pullDownHintHolder;

    /**
     * Wraps the pull-down hint view found in onCreateView; the holder keeps only that view
     * reference.
     */
    public static class PullDownHintHolder {
        public final View view;

        public PullDownHintHolder(View view) {
            this.view = view;
        }
    }
    /**
     * 滾動內容的View
     */
    public RecyclerView recyclerView;
    /**
     * 吸頂Tab
     */
    public ProductTabLayout tabLayout;
    /**
     * 網頁內容的放大按鈕
     */
    public View webviewZoomButton;

    /**
     * 與 ActionBar 等高的間隔 View
     */
    public ProductSecondScreenGapView gapView;

    /**
     * Pixel height of the sticky tab bar, read from a dimension in setupContent. The scroll and
     * click listeners use it as the line below which a row counts as visible under the bar.
     */
    public int stickyTabHeight;

    /**
     * 商品的ID
     */
    public int saleId;
    /**
     * YouTube影片連結
     */
    @Nullable
    public String youtubeUrl;
    /**
     * Html 內容
     */
    @Nullable
    public String htmlContent = null;

    /**
     * 商品的關聯商品資訊
     */
    public RelatedProductList relatedProducts;

    /**
     * Copied from the host activity in setupContent. When it has products, its cards replace the
     * related-products section entirely.
     */
    public SalePageNununiData nununiData;
    /**
     * 商品關鍵訊息
     */
    public String[] sellingPoints;
    /**
     * 商品的分類ID
     */
    public int shopCategoryId;
    /**
     * 商品的分類名稱
     */
    public String shopCategoryText;
    /**
     * These initial values apply only when the fragment has no arguments. With arguments,
     * onCreateView overwrites all three with Bundle.getBoolean, which yields false for a missing
     * key.
     */
    public boolean enableCategoryTree = true, enableTab = false, enableHotSale = true;
    /**
     * 商品其他訊息
     */
    @Nullable
    public ArrayList<NotKeyProperty> notKeyProperties;
    /**
     * 商品評論預覽
     */
    @NonNull
    public SalePageReviewPreview reviewPreview = new SalePageReviewPreview(false, 0.0, 0, Collections.emptyList());

    /**
     * Set in onAttach only when the host activity implements ProductCallback, and cleared in
     * onDetach, so it is null while the fragment is detached.
     */
    public ProductCallback tracker;
    /**
     * Inflated in onCreateView; setupContent reads resources through it, so setupContent has to
     * run after onCreateView.
     */
    public View rootView;

    /**
     * Hands the URL and activity to CoroutineUtils.openLink.
     */
    public static void openLink(ProductSecondScreenFragment fragment, Activity activity, String url) {
        CoroutineUtils.openLink(activity, url);
    }

    /**
     * Stores every input in the fragment's argument Bundle rather than in fields, so the values
     * come back through onCreateView when the system recreates the fragment.
     */
    public static ProductSecondScreenFragment newInstance(final int salePageId,
                                                          @Nullable final String youtubeUrl,
                                                          final String[] sellingPoints,
                                                          @Nullable final String htmlContent,
                                                          final int shopCategoryId,
                                                          final String shopCategoryText,
                                                          final boolean enableCategoryTree,
                                                          final boolean enableTab,
                                                          final boolean enableHotSale,
                                                          @Nullable final ArrayList<NotKeyProperty> notKeyProperties,
                                                          @Nullable SalePageReviewPreview reviewPreview) {
        Bundle args = new Bundle();
        args.putInt(SALE_PAGE_ID_KEY, salePageId);
        args.putString(YOUTUBE_URL_KEY, youtubeUrl);
        args.putStringArray(SALE_INFO_KEY, sellingPoints);
        args.putString(HTML_CONTENT_KEY, htmlContent);
        args.putInt(SHOP_CATEGORY_ID_KEY, shopCategoryId);
        args.putString(SHOP_CATEGORY_TEXT_KEY, shopCategoryText);
        args.putBoolean(ENABLE_CATEGORY_TREE_KEY, enableCategoryTree);
        args.putBoolean(ENABLE_TAB_KEY, enableTab);
        args.putBoolean(ENABLE_HOT_SALE_KEY, enableHotSale);
        // The spec list and review preview are stored as Parcelables. A null preview is read back
        // as null, and onCreateView then keeps the field's initial preview.
        args.putParcelableArrayList(ENABLE_NOT_KEY_PROPERTY_KEY, notKeyProperties);
        args.putParcelable(REVIEW_PREVIEW_KEY, reviewPreview);

        ProductSecondScreenFragment fragment = new ProductSecondScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PageType getPageType() {
        return PageType.DontChange;
    }

    /**
     * 將影片嵌入Html
     */
    public final void setContentWithVideo(@NonNull String html, @Nullable String youtubeUrl) {
        // A null URL leaves the HTML unchanged. Otherwise the video ID parsed from the URL is
        // embedded as an iframe placed before the HTML, so the video renders above the body.
        if (youtubeUrl != null) {
            String videoId = new YoutubeUrlParser(youtubeUrl).getVideoId();
            html = String.format("<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" " +
                    "src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s", videoId, html);
        }

        // The combined HTML reaches the host only through tracker; when no ProductCallback host is
        // attached, the result is dropped.
        if (tracker != null) {
            tracker.setHtmlContent(html);
        }
    }

    /**
     * 設定Fragment內容
     */
    public void setupContent() {
        // Precondition: the host activity is a ProductPageActivity, as the cast requires. Until
        // its sale page is loaded, nothing is built.
        if (((ProductPageActivity) getActivity()).salePage == null) {
            return;
        }

        // The activity's related products and Nununi data are copied into fields on every call, so
        // refresh picks up whatever the activity holds at that moment.
        ProductPageActivity activity = (ProductPageActivity) getActivity();
        relatedProducts = activity.activityDetailsHolder;
        nununiData = activity.nununiData;

        // 設定Resource
        stickyTabHeight = (int) rootView.getResources().getDimension(Dimens.stickytab_height);

        // The list and the gap view both take the theme background, so the strip under the action
        // bar matches the list.
        recyclerView.setBackgroundColor(ThemeColors.getBackgroundColor());
        gapView.setBackgroundColor(ThemeColors.getBackgroundColor());
        // The zoom button is shown only when there is HTML. INVISIBLE rather than GONE keeps its
        // layout space when it is hidden.
        if (htmlContent != null) {
            webviewZoomButton.setVisibility(View.VISIBLE);

            FragmentActivity mainActivity = getActivity();
            // The observer is bound to the view lifecycle owner rather than to the fragment
            // itself.
            if (mainActivity instanceof ProductPageActivity) {
                ((ProductPageActivity) mainActivity).adVisibleData.observe(getViewLifecycleOwner(),
                        new ProductAdVisibleObserver(this)
                );
            }
            webviewZoomButton.setOnClickListener(new ExternalLinkClickListener(this, mainActivity));
        } else {
            webviewZoomButton.setVisibility(View.INVISIBLE);
        }

        // 設定Tab的文字與Style
        final int tabDetail = AnalyticsStrings.product_plus_stickytab_detail;
        final int tabInfo = AnalyticsStrings.product_plus_stickytab_info;
        final int tabRecommend = AnalyticsStrings.product_plus_stickytab_recommand;
        // Indexes 0, 1 and 2 are the detail, info and recommend tabs; TabScrollListener and
        // TabClickListener use the same indexes.
        tabLayout.tabTexts.get(0).setText(tabDetail);
        tabLayout.tabTexts.get(1).setText(tabInfo);
        tabLayout.tabTexts.get(2).setText(tabRecommend);
        // The bar starts disabled with only the detail tab marked. clearSelection before selectTab
        // keeps a single tab selected, the same pattern the scroll listener uses.
        tabLayout.setEnabled(false);
        tabLayout.clearSelection();
        tabLayout.selectTab(0);

        // 設定通用的間距
        final int itemSmallMargin = UiHelper.getDimensionPixelSize(Dimens.smiddle_margin_top);
        final int itemBigMargin = UiHelper.getDimensionPixelSize(Dimens.large_margin_top);
        final int spaceL = UiHelper.getDimensionPixelSize(Dimens.large_space);
        final int spaceXL = UiHelper.getDimensionPixelSize(Dimens.slarge_space);
        final int sHotSaleSpace = UiHelper.getDimensionPixelSize(Dimens.product_second_screen_hotsale_bottom_empty_height);
        // Card gaps in pixels are 8 dp, half of that, 12 dp and 16 dp. Integer division rounds the
        // half down: if 8 dp is 21 px, the half is 10 px.
        final int productItemSpaceS = AppHelpers.dpToPxDefault(8.0F);
        final int productItemSpaceSUp = productItemSpaceS / 2;
        final int productItemSpaceM = AppHelpers.dpToPxDefault(12.0F);
        final int productItemSpaceL = AppHelpers.dpToPxDefault(16.0F);

        // 註冊適配器
        mAdapter.registry.register(ProductTabModel.class, ProductTabViewHolder.class, Layouts.viewholder_product_tab, null);
        // Each model class maps to one view holder, layout and optional callback. The callbacks
        // built with this fragment let the video, webview, category-tree and card holders call
        // back into it.
        mAdapter.registry.register(ProductYoutubeModel.class, ProductYoutubeViewHolder.class,
                Layouts.viewholder_product_youtube, new YoutubeCallback(this));
        mAdapter.registry.register(ProductWebviewModel.class, ProductWebviewViewHolder.class,
                Layouts.viewholder_product_webview, new WebviewCallback(this));
        mAdapter.registry.register(HeaderModel.class, HeaderViewHolder.class, Layouts.viewholder_product_simple_header, null);
        mAdapter.registry.register(SimpleTextModel.class, SimpleTextViewHolder.class, Layouts.viewholder_product_simple_text, null);
        mAdapter.registry.register(DottedTextModel.class, DottedTextViewHolder.class, Layouts.viewholder_product_dotted_textview, null);
        mAdapter.registry.register(ProductSpecModel.class, ProductSpecViewHolder.class, Layouts.viewholder_product_spec, null);
        mAdapter.registry.register(ProductReviewPreviewHeaderModel.class, ProductReviewHeaderViewHolder.class,
                Layouts.viewholder_product_review_preview_header, null);
        mAdapter.registry.register(ProductReviewPreviewModel.class, ProductReviewViewHolder.class,
                Layouts.viewholder_product_review_preview_content, null);
        mAdapter.registry.register(ProductReviewFooterModel.class, ProductReviewFooterViewHolder.class,
                Layouts.viewholder_product_review_preview_footer, null);
        mAdapter.registry.register(ProductEmptyModel.class, ProductReviewEmptyViewHolder.class,
                Layouts.viewholder_product_review_preview_no_review, null);
        mAdapter.registry.register(ProductCategoryTreeModel.class, ProductCategoryTreeViewHolder.class,
                Layouts.viewholder_product_category_tree, new CategoryTreeCallback(this));
        // Related and Nununi cards share one layout but use different holders and callbacks.
        mAdapter.registry.register(ProductRelatedModel.class, ProductSmallCardSaleViewHolder.class,
                Layouts.viewholder_product_related, new RelatedCallback(this));
        mAdapter.registry.register(ProductAwooModel.class, ProductSmallCardViewHolder.class,
                Layouts.viewholder_product_related, new RelatedItemCallback(this));
        mAdapter.registry.register(ProductSectionTitleModel.class, ProductSectionTitleViewHolder.class,
                Layouts.viewholder_product_hotsale_section, null);
        // Space and empty-height rows carry only a height and act as fixed gaps between blocks.
        mAdapter.registry.register(SpaceModel.class, SpaceViewHolder.class,
                Layouts.viewholder_product_empty, null);
        mAdapter.registry.register(EmptyHeightModel.class, EmptyHeightViewHolder.class,
                Layouts.viewholder_product_hotsale_empty, null);

        // Build Data List
        if (enableTab) {
            // Rows are appended in display order. Each addItem also passes three spacing values
            // that the adapter keeps in its margins list beside the rows, which is why refresh
            // clears both lists together; most info rows pass zeros.
            mAdapter.addItem(new ProductTabModel(), 0, 0, 0);
        }
        // A null URL and a zero-length URL both skip the video row.
        if (!TextUtils.isEmpty(youtubeUrl)) {
            mAdapter.addItem(new ProductYoutubeModel(youtubeUrl), 0, 0, 0);
        }
        if (htmlContent != null) {
            mAdapter.addItem(new ProductWebviewModel(htmlContent), 0, 0, 0);
            // The HTML string is also kept as the adapter's page tag.
            mAdapter.pageTag = htmlContent;
        }
        mAdapter.addItem(new SpaceModel(spaceL), 0, 0, 0);
        // The sale-page ID block is always added: a header followed by the numeric ID as text,
        // e.g. saleId 12345 shows "12345".
        mAdapter.addItem(new HeaderModel(getString(AnalyticsStrings.product_salepage_salepageid_title)), 0, 0, 0);
        mAdapter.addItem(new SimpleTextModel(Integer.toString(saleId)), 0, 0, 0);
        // Selling points get their own spacer, header and one dotted row each. A null or empty
        // array adds nothing, not even the spacer.
        if (sellingPoints != null && sellingPoints.length != 0) {
            mAdapter.addItem(new SpaceModel(spaceXL), 0, 0, 0);
            mAdapter.addItem(new HeaderModel(getString(AnalyticsStrings.product_selling_point)), 0, 0, 0);
            for (String text : sellingPoints) {
                mAdapter.addItem(new DottedTextModel(text), 0, 0, 0);
            }
        }
        // The specs appear as one ProductSpecModel holding the whole list, not as one row per
        // property.
        if (notKeyProperties != null && notKeyProperties.size() > 0) {
            mAdapter.addItem(new SpaceModel(spaceXL), 0, 0, 0);
            mAdapter.addItem(new HeaderModel(getString(AnalyticsStrings.product_spec)), 0, 0, 0);
            mAdapter.addItem(new ProductSpecModel(notKeyProperties), 0, 0, 0);
        }
        // Closes the info block with an extra-large gap before the reviews.
        if (mAdapter.getItemCount() != 0) {
            mAdapter.addItem(new SpaceModel(spaceXL), 0, 0, 0);
        }
        // The review block appears only when the preview is enabled. It then shows either the
        // summary rows or the no-review row.
        if (reviewPreview.isEnable) {
            int reviewQty = reviewPreview.totalReviewQty;
            // With a positive count, the rows are a header with the average stars and count, then
            // one row per review whose second argument marks the last one (for 3 reviews: false,
            // false, true). The footer is added only if the list is non-empty. The count comes
            // from totalReviewQty, so a positive count with an empty list shows the header alone.
            if (reviewQty > 0) {
                mAdapter.addItem(new ProductReviewPreviewHeaderModel(saleId,
                        reviewPreview.averageStarLevel, reviewQty), 0, itemSmallMargin, 0);
                int size = reviewPreview.reviews.size();
                for (int i = 0; i < size; i++) {
                    SalePageReview review = reviewPreview.reviews.get(i);
                    mAdapter.addItem(new ProductReviewPreviewModel(review, i == size - 1, false), 0, 0, 0);
                }
                if (size > 0) {
                    mAdapter.addItem(new ProductReviewFooterModel(saleId), 0, 0, 0);
                }
            } else {
                // A count of zero or less shows the empty-review row, with the same top spacing
                // the header would have had.
                mAdapter.addItem(new ProductEmptyModel(), 0, itemSmallMargin, 0);
            }
        }
        // The category tree needs both the argument flag and the CMS config to be enabled.
        if (enableCategoryTree && CmsConfig.getInstance().isEnabled()) {
            mAdapter.addItem(new ProductCategoryTreeModel(shopCategoryId, shopCategoryText),
                    productItemSpaceM, itemSmallMargin, productItemSpaceM);
        }
        // Nununi products take precedence: when the activity has any, the related-products section
        // is not built, even if hot sale is enabled.
        if (nununiData != null && !nununiData.getProductList().isEmpty()) {
            mAdapter.addItem(new ProductSectionTitleModel(
                    getString(AnalyticsStrings.product_nununi_product_title)
            ), productItemSpaceL, itemBigMargin, productItemSpaceL);

            // Through the span lookup, cards fill the two grid columns in turn. Even indexes pass
            // spacing 8, 8, 4 dp and odd ones 4, 8, 8 dp, so the two cards of each row get
            // mirrored values. The index is also passed into the model.
            for (int i = 0; i < nununiData.getProductList().size(); i++) {
                SalePageShort productShort = nununiData.getProductList().get(i);
                ProductCardItem item = ProductCardItem.fromSalePageShort(productShort, false);
                if (i % 2 == 0) {
                    mAdapter.addItem(new ProductAwooModel(item, shopCategoryId, i), productItemSpaceS,
                            productItemSpaceS, productItemSpaceSUp);
                } else {
                    mAdapter.addItem(new ProductAwooModel(item, shopCategoryId, i), productItemSpaceSUp,
                            productItemSpaceS, productItemSpaceS);
                }
            }
            // A trailing empty-height row adds space below the last cards.
            mAdapter.addItem(new EmptyHeightModel(sHotSaleSpace), productItemSpaceS, 0, productItemSpaceS);
        } else if (enableHotSale) {
            // 商品的關聯商品
            mAdapter.addItem(new ProductSectionTitleModel(
                    getString(AnalyticsStrings.shop_related_products)
            ), productItemSpaceL, itemBigMargin, productItemSpaceL);

            // With no related list, only the section title and the trailing gap appear.
            if (relatedProducts != null) {
                for (int i = 0; i < relatedProducts.items.size(); i++) {
                    RelatedProduct product = relatedProducts.items.get(i);
                    // 圖片網址沒有 https: 開頭時補上
                    String picUrl = product.picUrl.startsWith("https:")
                            ? product.picUrl : AppHelpers.startBuilder("https:").append(product.picUrl).toString();
                    // A related product supplies only ID, title, price, suggested price and
                    // picture. The remaining card fields get fixed values, including a zero
                    // BffDateTime, the NO_RESTOCK sold-out action and a 1:1 attribute.
                    ProductCardItem item = new ProductCardItem(product.salePageId, product.title, product.price, false, null,
                            Collections.emptyList(), picUrl, product.suggestPrice, false, false, false, new BffDateTime(0L),
                            SoldOutActionType.NO_RESTOCK.getValue(), new ProductCardAttribute(true, true, "1:1"));
                    // Same alternating spacing as the Nununi cards above.
                    if (i % 2 == 0) {
                        mAdapter.addItem(new ProductRelatedModel(item, shopCategoryId, i), productItemSpaceS,
                                productItemSpaceS, productItemSpaceSUp);

                    } else {
                        mAdapter.addItem(new ProductRelatedModel(item, shopCategoryId, i), productItemSpaceSUp,
                                productItemSpaceS, productItemSpaceS);
                    }
                }
            }
            mAdapter.addItem(new EmptyHeightModel(sHotSaleSpace), productItemSpaceS, 0, productItemSpaceS);
        }

        // Config Adapter
        final int YOUTUBE_ID = mAdapter.positionOf(ProductYoutubeModel.class);
        // Here -1 is treated as "no such row". TOP_ID falls back to the HTML row when there is no
        // video, and stays -1 when neither row exists.
        final int HTML_ID = mAdapter.positionOf(ProductWebviewModel.class);
        final int TOP_ID = (YOUTUBE_ID == -1) ? HTML_ID : YOUTUBE_ID; // Webview or YouTube
        final int SALE_ID = mAdapter.positionOf(HeaderModel.class); // Title: SalePage ID
        final int SHOP_ID = mAdapter.positionOf(ProductSectionTitleModel.class); // Title: product section

        // The webview holder's view type number comes from the registry, or -1 when the registry
        // has no entry for it.
        ViewTypeInfo viewTypeInfo = mAdapter.registry.holders.get(ProductWebviewModel.class);
        int id = (viewTypeInfo == null) ? -1 : viewTypeInfo.position;
        // A new pool is installed on every setupContent call, so a refresh drops any previously
        // cached webview holder.
        recyclerView.setRecycledViewPool(new CachedViewPool(id));

        // Tab listeners are attached only when tabs are enabled. The translation and click
        // listeners need the tab row; the scroll listener needs a webview row.
        if (enableTab) {
            int tabPosition = mAdapter.positionOf(ProductTabModel.class);
            if (tabPosition != -1) {
                recyclerView.addOnScrollListener(new TabTranslationListener(tabLayout, tabPosition));
                // The click listener gets the video-or-HTML row, the first header row and the
                // first section-title row as the targets of tabs 0, 1 and 2.
                tabLayout.setOnTabClickListener(new TabClickListener(TOP_ID, SALE_ID, SHOP_ID, recyclerView, stickyTabHeight));
            }
            if (mAdapter.positionOf(ProductWebviewModel.class) != -1) {
                // Here the HTML row bounds the detail tab and the first section title bounds the
                // info tab.
                recyclerView.addOnScrollListener(new TabScrollListener(HTML_ID, SHOP_ID, tabLayout,
                        webviewZoomButton, stickyTabHeight));
            }
        }

        // Added on each setupContent call; refresh removes decorations first so they do not stack.
        recyclerView.addItemDecoration(new ProductItemDecoration());

        // A full rebind, because the list contents were rebuilt wholesale.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof ProductCallback) {
            tracker = (ProductCallback) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // With no arguments, the fields keep their initial values, including true for category
        // tree and hot sale.
        final Bundle args = getArguments();
        if (args != null) {
            saleId = args.getInt(SALE_PAGE_ID_KEY);
            youtubeUrl = args.getString(YOUTUBE_URL_KEY);
            sellingPoints = args.getStringArray(SALE_INFO_KEY);
            htmlContent = args.getString(HTML_CONTENT_KEY, null);
            shopCategoryId = args.getInt(SHOP_CATEGORY_ID_KEY);
            shopCategoryText = args.getString(SHOP_CATEGORY_TEXT_KEY);
            enableCategoryTree = args.getBoolean(ENABLE_CATEGORY_TREE_KEY);
            enableTab = args.getBoolean(ENABLE_TAB_KEY);
            enableHotSale = args.getBoolean(ENABLE_HOT_SALE_KEY);
            // A missing preview keeps the initial one rather than writing null into the @NonNull
            // field.
            SalePageReviewPreview reviewPreview = args.getParcelable(REVIEW_PREVIEW_KEY);
            if (reviewPreview != null) {
                this.reviewPreview = reviewPreview;
            }
            notKeyProperties = args.getParcelableArrayList(ENABLE_NOT_KEY_PROPERTY_KEY);
        }

        // Inflated without attaching to the container; the fragment system adds it.
        rootView = inflater.inflate(Layouts.fragment_product_second_screen, container, false);

        // 取資源
        recyclerView = rootView.findViewById(AppIds.fragment_product_second_screen_recyclerview);
        tabLayout = rootView.findViewById(AppIds.fragment_product_second_screen_tablayout);
        gapView = rootView.findViewById(AppIds.fragment_product_second_screen_gap_view);
        pullDownHintHolder = new PullDownHintHolder(rootView.findViewById(AppIds.fragment_product_second_screen_pull_down_hint));
        webviewZoomButton = rootView.findViewById(AppIds.fragment_product_second_screen_webview_zoom_button);
        TextView zoomImage = webviewZoomButton.findViewById(AppIds.fragment_product_second_screen_webview_zoom_image);

        UiHelper.styleZoomButton(zoomImage);

        // A fresh adapter is made on each view creation, and setupContent fills it below.
        mAdapter = new ProductAdapter();

        // The grid has two spans. The lookup below gives product cards one span each and every
        // other row both spans, so cards sit two per row and other rows span the full width.
        GridLayoutManager layoutManager = new ProductLayoutManager(rootView.getContext(), 2, stickyTabHeight);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // Reads the model at the adapter position from the registry's item list, so that
                // list has to be the one the adapter shows.
                if (mAdapter.registry.items.get(position) instanceof ProductRelatedModel) {
                    return 1;
                } else if (mAdapter.registry.items.get(position) instanceof ProductAwooModel) {
                    return 1;
                } else {
                    return 2;
                }
            }
        };

        // Caching span indexes works here because each position's span size depends only on its
        // model's class.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new ProductItemAnimator());

        // Runs only after the views, adapter and layout manager exist, because it registers
        // holders on the adapter and attaches listeners to the list.
        setupContent();

        return rootView;
    }

    /**
     * A reload of the page: the rows are built again from the activity's newer Nununi and related
     * data. The scroll listeners and decoration setupContent adds go first, so none is doubled.
     */
    public void refresh() {
        // Does nothing before onCreateView has created the adapter, or when the host is another
        // activity type.
        if (mAdapter != null && getActivity() instanceof ProductPageActivity) {
            // Rows and their spacing entries are cleared together before setupContent appends both
            // again.
            mAdapter.registry.items.clear();
            mAdapter.margins.clear();
            // Removes every scroll listener on the list, including any that were not added by this
            // class.
            recyclerView.clearOnScrollListeners();
            // Removing index 0 until the count reaches zero clears all decorations.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            setupContent();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment holds no callback into a detached activity.
        tracker = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 取得自訂 top bar 的高
        final ViewGroup.LayoutParams lp = gapView.getLayoutParams();
        // Precondition: the fragment is attached, since the activity supplies the theme.
        final Context context = getActivity();
        TypedValue tv = new TypedValue();
        // The gap matches the theme's actionBarSize; for example, 56 dp at density 3 gives 168 px.
        // If the theme lacks the attribute, the gap collapses to 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            lp.height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else {
            lp.height = 0;
        }
        gapView.setLayoutParams(lp);
        // When tabs are off, the floating tab bar is GONE, not just hidden.
        tabLayout.setVisibility(enableTab ? View.VISIBLE : View.GONE);
        // Rebinds all rows each time the page resumes.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 監聽RecyclerView滾動事件，執行TabLayout的作位切換
     */
    public static final class TabScrollListener extends RecyclerView.OnScrollListener {
        public ProductTabLayout tabLayout;
        public int stickyHeight;
        /**
         * These are adapter positions. A first row at or before detailBoundary selects tab 0, one
         * before infoBoundary selects tab 1, and anything later selects tab 2; for example, with 3
         * and 15, a first row of 8 selects tab 1.
         */
        public int detailBoundary, infoBoundary;
        /**
         * Visible only while tab 0 is selected; this fragment passes the webview zoom button.
         */
        public View stickyView;

        public TabScrollListener(final int detailBoundary,
                                 final int infoBoundary,
                                 final ProductTabLayout tabLayout,
                                 final View stickyView,
                                 final int stickyHeight) {
            this.detailBoundary = detailBoundary;
            this.infoBoundary = infoBoundary;
            this.tabLayout = tabLayout;
            this.stickyView = stickyView;
            this.stickyHeight = stickyHeight;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // GridLayoutManager extends LinearLayoutManager, so the grid used in this fragment
            // passes this check.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            int first = layoutManager1.findFirstVisibleItemPosition();
            View firstVisibleItem = layoutManager1.findViewByPosition(first);
            // A row whose bottom is at or above stickyHeight sits under the floating tab bar, so
            // the first row below the bar counts as first. For example, with stickyHeight 120 px
            // and the first row's bottom at 100 px, position first + 1 decides the tab.
            while (firstVisibleItem != null && firstVisibleItem.getBottom() <= stickyHeight) {
                // The loop stops at the first row below the bar, or at a position that is not laid
                // out, where findViewByPosition returns null.
                firstVisibleItem = layoutManager1.findViewByPosition(++first);
            }
            // Each branch clears the selection before selecting, so only one tab stays marked.
            if (first <= detailBoundary) {
                tabLayout.clearSelection();
                tabLayout.selectTab(0);
                stickyView.setVisibility(View.VISIBLE);
            } else if (first < infoBoundary) {
                tabLayout.clearSelection();
                tabLayout.selectTab(1);
                stickyView.setVisibility(View.INVISIBLE);
            } else {
                tabLayout.clearSelection();
                tabLayout.selectTab(2);
                stickyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * TabLayout的作位監聽器
     */
    public static final class TabClickListener implements ProductTabLayout.OnTabClickListener {
        /**
         * Adapter positions the tabs scroll to, in tab index order; any of them may be -1 when
         * that row is missing.
         */
        public int detailPosition, infoPosition, recommendPosition;
        public RecyclerView recyclerView;
        public int stickyHeight;

        public TabClickListener(final int detailPosition,
                                final int infoPosition,
                                final int recommendPosition,
                                final RecyclerView recyclerView,
                                final int stickyHeight) {
            this.detailPosition = detailPosition;
            this.infoPosition = infoPosition;
            this.recommendPosition = recommendPosition;
            this.recyclerView = recyclerView;
            this.stickyHeight = stickyHeight;
        }

        /**
         * Index 0 maps to the detail row and index 1 to the info row; any other index goes to the
         * recommend row.
         */
        @Override
        public void onTabSelected(final int index) {

            // Without a list or its context, no event is sent and nothing scrolls.
            if (recyclerView == null || recyclerView.getContext() == null) {
                return;
            }

            int position;
            final Context context = recyclerView.getContext();
            // Each branch picks the target position and logs a tab-switch event whose label names
            // the tab.
            if (index == 0) {
                position = detailPosition;
                Analytics.getTracker().sendEvent(
                        context.getString(AnalyticsStrings.ga_category_product_page),
                        context.getString(AnalyticsStrings.ga_action_product_page_click_switch_tab),
                        context.getString(AnalyticsStrings.ga_label_product_page_tab_detail)
                );
            } else if (index == 1) {
                position = infoPosition;
                Analytics.getTracker().sendEvent(
                        context.getString(AnalyticsStrings.ga_category_product_page),
                        context.getString(AnalyticsStrings.ga_action_product_page_click_switch_tab),
                        context.getString(AnalyticsStrings.ga_label_product_page_tab_info)
                );
            } else {
                position = recommendPosition;
                Analytics.getTracker().sendEvent(
                        context.getString(AnalyticsStrings.ga_category_product_page),
                        context.getString(AnalyticsStrings.ga_action_product_page_click_switch_tab),
                        context.getString(AnalyticsStrings.ga_label_product_page_tab_recommend)
                );
            }

            // Stopping any fling first keeps it from overriding the new scroll.
            recyclerView.stopScroll();
            final View viewAtPosition = recyclerView.getLayoutManager().findViewByPosition(position);
            // A row that is not laid out or not shown gives no top offset, so the list scrolls to
            // the position instead. A missing row's -1 becomes 0, the top of the list.
            if (viewAtPosition == null || !viewAtPosition.isShown()) {
                recyclerView.smoothScrollToPosition((position > 0) ? position : 0);
            } else {
                // A visible row is moved so its top lands just under the sticky bar. A top of 500
                // px with a 120 px bar scrolls by 380 px; a row already under the bar gives a
                // negative distance, which scrolls up.
                int top = recyclerView.getLayoutManager().findViewByPosition(position).getTop();
                recyclerView.smoothScrollBy(0, top - stickyHeight);
            }
        }
    }

    /**
     * 監聽滾動事件，實現Tab的浮動遮擋
     */
    public static final class TabTranslationListener extends RecyclerView.OnScrollListener {
        /**
         * The floating tab bar that is moved to follow the in-list tab row.
         */
        public View translateView;
        /**
         * Adapter position of the tab row, found after the rows were built.
         */
        public int tabPosition;

        public TabTranslationListener(View translateView, int tabPosition) {
            this.translateView = translateView;
            this.tabPosition = tabPosition;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Null once the tab row has scrolled out of the laid-out range.
            View tabView = recyclerView.getLayoutManager().findViewByPosition(tabPosition);

            // While the in-list tab row is below the top edge, the floating bar is shifted down to
            // sit over it (top 300 px gives translationY 300). Once the row reaches or passes the
            // top, or is no longer laid out, the bar stays pinned at 0.
            if (tabView != null && tabView.getTop() > 0) {
                int y = tabView.getTop();
                translateView.setTranslationY(y);
            } else {
                translateView.setTranslationY(0);
            }
        }
    }

    /**
     * 快取指定 ViewType（WebView）的 ViewHolder，避免重複 Inflate。
     */
    public static class CachedViewPool extends RecyclerView.RecycledViewPool {

        /**
         * The one view type whose holder is kept outside the shared pool.
         */
        public int viewType;

        /**
         * Holds at most one holder of that type; a later put replaces it.
         */
        public RecyclerView.ViewHolder cachedHolder = null;

        public CachedViewPool(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            // The cached holder is returned without being removed, so every request for this type
            // gets the same instance while one is cached.
            if (viewType == this.viewType && cachedHolder != null) {
                return cachedHolder;
            } else {
                return super.getRecycledView(viewType);
            }
        }

        @Override
        public void putRecycledView(RecyclerView.ViewHolder viewHolder) {
            // Holders of every other type go to the normal shared pool.
            if (viewHolder.getItemViewType() == viewType) {
                cachedHolder = viewHolder;
            } else {
                super.putRecycledView(viewHolder);
            }
        }
    }
}
