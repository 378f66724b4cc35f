package com.torlanix.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import app.core.rx.CompositeDisposableHelper;

/**
 * A web page in a WebView with its controls: a progress bar while a page loads, the page's title
 * in the action bar, back through the WebView's history, and reload. The page is the URL in the
 * arguments ({@link #EXTRA_URL}) unless a subclass sets {@link #mUrl} in onCreate; it is loaded
 * when the view is made. Subclasses give their own client through {@link #createWebViewClient()}.
 */
public class WebViewWithControlsFragment extends ActionBarFragment {
    /** The page to load. */
    public static final String EXTRA_URL = "com.torlanix.extra.url";
    /** The title shown in the action bar; without it the page's own title is shown. */
    public static final String EXTRA_TITLE = "com.torlanix.extra.title";

    protected WebView mWebView;
    protected String mUrl;
    protected ProgressBar progressBar;
    protected final CompositeDisposableHelper mCompositeDisposableHelper = new CompositeDisposableHelper();

    /** The page's parts (the all-reviews page titles the screen through the product part). */
    protected final PageComponent productComponent = new PageComponent();
    protected final PageComponent couponComponent = new PageComponent();

    /** The page the WebView last started or finished, null before the first one. */
    private String pageUrl;
    private String pageTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            if (mUrl == null) {
                mUrl = args.getString(EXTRA_URL);
            }
            if (pageTitle == null) {
                pageTitle = args.getString(EXTRA_TITLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView = new WebView(inflater.getContext());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebViewClient client = createWebViewClient();
        mWebView.setWebViewClient(client != null ? client : new ControlsWebViewClient());
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(inflater.getContext());
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = android.view.Gravity.CENTER;
        root.addView(progressBar, barParams);

        setupToolbar();
        if (hasUrl()) {
            startLoad();
        }
        return root;
    }

    /** The client the WebView uses; null gives the default {@link ControlsWebViewClient}. */
    @Nullable
    public WebViewClient createWebViewClient() {
        return new ControlsWebViewClient();
    }

    /** Shows the page title in the hosting activity's action bar. */
    public void setupToolbar() {
        if (pageTitle != null) {
            setActionBarTitle(pageTitle);
        }
    }

    @Nullable
    public WebView getWebView() {
        return mWebView;
    }

    @Nullable
    public String getPageUrl() {
        return pageUrl;
    }

    @Nullable
    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(@Nullable String title) {
        pageTitle = title;
    }

    public boolean hasUrl() {
        return mUrl != null && !mUrl.isEmpty();
    }

    /** Loads {@link #mUrl} in the WebView. */
    public void startLoad() {
        if (mWebView != null && hasUrl()) {
            mWebView.loadUrl(mUrl);
        }
    }

    public void reloadPage() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** When the page's review list is empty (the all-reviews page); nothing here. */
    public void onReviewListEmpty() {
    }

    /** A part of the shop's page: its title is shown in the action bar. */
    public class PageComponent {
        public void setTitle(String title, PageComponent part) {
            setActionBarTitle(title);
        }
    }

    /** True when back must do nothing on the current page. */
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Back: consumed while {@link #shouldInterceptBack()} holds, else goes back in the WebView's
     * history when it has one. False lets the activity handle it.
     */
    public boolean onBackPressed() {
        if (shouldInterceptBack()) {
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** What the hosting activity calls on back; the same as {@link #onBackPressed()}. */
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposableHelper.compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Keeps the page URL, shows the progress bar while a page loads, and opens links that are not
     * web pages (tel:, mailto:, app schemes) in the app that handles them.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageUrl = url;
            showProgressBar();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageUrl = url;
            hideProgressBar();
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                    || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
    }

    /** The base client that also shows the page's own title when the arguments gave none. */
    public class ControlsWebViewClient extends BaseWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageTitle == null && view.getTitle() != null && isAdded()) {
                setActionBarTitle(view.getTitle());
            }
        }
    }
}
