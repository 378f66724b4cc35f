/*
 * Builds the screen as a RecyclerView in code and rebuilds its whole row list from the host's sale
 * page on each refresh: a picture strip, title, price, optional tags and short descriptions, one
 * row per applicable activity, and a closing hint row. The adapter keeps rows as ProductItem
 * objects and picks a view type by class, so a new row kind needs matching branches in both its
 * type and bind code. Vertical scroll steps go to the host page, and getToolbarOffset turns the
 * top row's scroll into a fraction from 0 to 1.
 */
package com.torlanix.product.firstscreen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.data.SalePageReviewPreview;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.ArrayList;
import java.util.List;

import app.api.util.ImageLoader;
import app.core.base.util.price.PriceFormatHelper;
import app.core.product.ProductItem;
import app.core.product.firstscreen.item.CmsBannerData;
import app.core.product.firstscreen.item.CmsBannerItem;

/**
 * The product page's first screen: the sale page's pictures, title, price, tags, short descriptions
 * and promotions (the activities that apply), then the hint to pull up for the details. It reads the
 * page from its ProductPageActivity; refresh shows the page loaded again. Scrolling tells the page,
 * whose toolbar turns solid as the pictures go (getToolbarOffset).
 */
public class ProductFirstScreenFragment extends Fragment {
    /**
     * Keys of the argument bundle; refresh reads the tags and short descriptions back from it.
     */
    private static final String ARG_SIMPLE_MODE = "simpleMode";
    private static final String ARG_SALE_PAGE_ID = "salePageId";
    private static final String ARG_TAGS = "tags";
    private static final String ARG_SHORT_DESCRIPTIONS = "shortDescriptions";

    /** The banner a share unlocks; none on these pages. */
    @Nullable
    public CmsBannerData bannerData = null;

    public boolean canUnlockBanner = false;

    /**
     * Made once per fragment instance, so refresh can fill it whether or not a view exists yet.
     */
    public final ProductFirstScreenAdapter adapter = new ProductFirstScreenAdapter();

    /**
     * Null until onCreateView runs; getToolbarOffset checks for that.
     */
    public RecyclerView recyclerView;

    /** The review preview and stock the page gave (not shown on this screen). */
    @Nullable
    public SalePageReviewPreview reviewPreview;
    public int stock;

    /**
     * Tags and short descriptions travel in the arguments that refresh reads on every rebuild; a
     * null tag list or description array just drops those rows.
     */
    public static ProductFirstScreenFragment newInstance(boolean isSimpleMode, int salePageId, ArrayList<String> tags,
                                                         String[] shortDescriptions, String[] layoutTemplates,
                                                         SalePageReviewPreview reviewPreview, int stock) {
        ProductFirstScreenFragment fragment = new ProductFirstScreenFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SIMPLE_MODE, isSimpleMode);
        args.putInt(ARG_SALE_PAGE_ID, salePageId);
        args.putStringArrayList(ARG_TAGS, tags);
        args.putStringArray(ARG_SHORT_DESCRIPTIONS, shortDescriptions);
        fragment.setArguments(args);
        fragment.reviewPreview = reviewPreview;
        fragment.stock = stock;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        // Each scroll step's dy, positive as the content moves up, reaches the host only when it
        // is a ProductPageActivity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (getActivity() instanceof ProductPageActivity) {
                    ((ProductPageActivity) getActivity()).onSlideOffset(dy);
                }
            }
        });
        // Rows are filled before the view is returned, so the first layout already has content if
        // the host's sale page is loaded.
        refresh();
        return recyclerView;
    }

    /** Shows the sale page the activity holds now. */
    public void refresh() {
        // Outside a ProductPageActivity, refresh leaves the rows as they are, neither clearing nor
        // notifying.
        if (!(getActivity() instanceof ProductPageActivity)) {
            return;
        }
        ProductPageActivity activity = (ProductPageActivity) getActivity();
        SalePageWrapper salePage = activity.salePage;
        List<ProductItem> items = adapter.itemHolder.items;
        // The list is cleared and rebuilt whole, and the one notifyDataSetChanged at the end
        // rebinds every row; with no sale page the screen ends up empty.
        items.clear();
        if (salePage != null) {
            ArrayList<String> pictures = new ArrayList<>();
            if (salePage.getMainImageList() != null) {
                for (SalePageImage image : salePage.getMainImageList()) {
                    // Each URL is prefixed with https:, which gives a full URL when the stored
                    // value is scheme-relative, starting with //.
                    pictures.add("https:" + image.PicUrl);
                }
            }
            // The picture row is added even with no pictures; it then shows an empty strip.
            items.add(new PicturesItem(pictures));
            items.add(new TextItem(salePage.getTitle(), 18, true));
            items.add(new TextItem(PriceFormatHelper.INSTANCE.format(salePage.getPrice()).toString(), 16, true));
            Bundle args = requireArguments();
            ArrayList<String> tags = args.getStringArrayList(ARG_TAGS);
            if (tags != null && !tags.isEmpty()) {
                // Tags join into one small row, e.g. New and Sale give "New · Sale"; an empty list
                // adds no row.
                items.add(new TextItem(android.text.TextUtils.join(" · ", tags), 12, false));
            }
            String[] descriptions = args.getStringArray(ARG_SHORT_DESCRIPTIONS);
            if (descriptions != null) {
                for (String description : descriptions) {
                    // Each description becomes its own bulleted row, in array order.
                    items.add(new TextItem("• " + description, 14, false));
                }
            }
            if (activity.applicableActivities != null) {
                for (ProductApplicableActivityDetailModel model : activity.applicableActivities) {
                    items.add(new TextItem(model.getTitle(), 14, false));
                }
            }
            // The last row is the pull-up hint; whether it shows depends on the item's
            // showPullUpHint at bind time.
            items.add(new CmsBannerItem());
        }
        adapter.notifyDataSetChanged();
    }

    /** 0 with the pictures in full, up to 1 once they are scrolled away. */
    public float getToolbarOffset() {
        // With no view or no laid-out rows the offset is 0, as if the pictures were fully shown.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return 0f;
        }
        View first = recyclerView.getChildAt(0);
        // Once the picture row has scrolled off, the first visible child is a later row, so the
        // offset is 1.
        if (recyclerView.getChildAdapterPosition(first) > 0) {
            return 1f;
        }
        // The fraction of the top row scrolled above the list's top: a 1080px picture row whose
        // top is at -540 gives 0.5. The max with 1 avoids dividing by zero for a zero-height row.
        return Math.min(1f, Math.max(0f, -first.getTop() / (float) Math.max(1, first.getHeight())));
    }

    /** A row of text. */
    public static class TextItem implements ProductItem {
        public final String text;
        /**
         * In sp units; onBindViewHolder applies it with setTextSize.
         */
        public final int sizeSp;
        public final boolean bold;

        public TextItem(String text, int sizeSp, boolean bold) {
            this.text = text;
            this.sizeSp = sizeSp;
            this.bold = bold;
        }
    }

    /** The sale page's pictures, side by side. */
    public static class PicturesItem implements ProductItem {
        public final List<String> urls;

        public PicturesItem(List<String> urls) {
            this.urls = urls;
        }
    }

    /** The first screen's rows. */
    public static class ProductFirstScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The fragment edits this list directly, so each edit must be followed by a notify call on
         * the adapter.
         */
        public final ItemHolder itemHolder = new ItemHolder();

        public static class ItemHolder {
            public final List<ProductItem> items = new ArrayList<>();
        }

        public ProductItem getItem(int position) {
            return itemHolder.items.get(position);
        }

        /** The position of the first row of the class, or -1. */
        public int findItemPosition(Class<?> itemClass) {
            for (int i = 0; i < itemHolder.items.size(); i++) {
                // Matches the exact class only; an instance of a subclass of itemClass is not
                // found.
                if (itemHolder.items.get(i).getClass() == itemClass) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return itemHolder.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            ProductItem item = getItem(position);
            // View types: 1 is the picture strip, 2 the pull-up hint, and 0 any other item, which
            // binding treats as a TextItem.
            return item instanceof PicturesItem ? 1 : item instanceof CmsBannerItem ? 2 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                // The strip is a HorizontalScrollView holding one LinearLayout, which
                // onBindViewHolder finds as child 0 and refills.
                HorizontalScrollView scroll = new HorizontalScrollView(parent.getContext());
                scroll.addView(new LinearLayout(parent.getContext()));
                view = scroll;
            } else {
                TextView text = new TextView(parent.getContext());
                // 12dp of padding in pixels, e.g. 36px at density 3, with half of it, 18px, at top
                // and bottom.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
                text.setPadding(padding, padding / 2, padding, padding / 2);
                if (viewType == 2) {
                    // The hint row gets its id and text once here; binding only toggles its
                    // visibility.
                    text.setId(R.id.viewholder_product_please_pull_up_textview);
                    text.setText(R.string.product_please_pull_up);
                    text.setGravity(android.view.Gravity.CENTER);
                }
                view = text;
            }
            // Full width and content height, so each row sizes to its text or its square pictures.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous holder is enough because binding reaches the views through itemView.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProductItem item = getItem(position);
            if (item instanceof PicturesItem) {
                LinearLayout strip = (LinearLayout) ((HorizontalScrollView) holder.itemView).getChildAt(0);
                // A recycled strip is emptied first so pictures from an earlier bind do not pile
                // up.
                strip.removeAllViews();
                // Each picture is a square as wide as the screen, e.g. 1080x1080 on a 1080px-wide
                // display, so one fills the view and the rest scroll sideways.
                int size = holder.itemView.getResources().getDisplayMetrics().widthPixels;
                for (String url : ((PicturesItem) item).urls) {
                    ImageView picture = new ImageView(strip.getContext());
                    // The placeholder shows until the loader sets the picture.
                    picture.setImageResource(R.drawable.bg_default);
                    strip.addView(picture, new LinearLayout.LayoutParams(size, size));
                    ImageLoader.get(strip.getContext()).load(url, picture);
                }
            } else if (item instanceof CmsBannerItem) {
                // INVISIBLE rather than GONE keeps the hint row's height while the hint is hidden.
                holder.itemView.setVisibility(((CmsBannerItem) item).showPullUpHint ? View.VISIBLE : View.INVISIBLE);
            } else {
                // Every other row must be a TextItem; any other ProductItem type reaching here
                // would throw a ClassCastException.
                TextItem textItem = (TextItem) item;
                TextView text = (TextView) holder.itemView;
                // Text, size and weight are all set on every bind, since a recycled view keeps its
                // earlier settings.
                text.setText(textItem.text);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textItem.sizeSp);
                text.setTypeface(null, textItem.bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
