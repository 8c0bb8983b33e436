/*
 * Shows a web page in a full-screen activity. onCreate reads the address and title from the
 * intent's "uri" and "title" extras, binds views with Butter Knife and makes the status bar
 * translucent. initView then moves the toolbar below the status bar, sets the title and starts
 * loading the page. webViewClient shows the progress bar while a page loads and hides it when
 * loading finishes. webChromeClient turns JavaScript alerts into native dialogs and unblocks
 * network images once progress reaches 100.
 */
package com.alvoro.sixedu.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.R;

public class BrowserActivity extends FragmentActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.browser_ui)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private Unbinder mUnbinder;
    Context mContext;


    /**
     * JavaScript alerts become a dialog that cannot be cancelled. result.confirm() is called right
     * away, so the page's script resumes without waiting for the user to press the button.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton(R.string.confirm, null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String tit) {
            super.onReceivedTitle(view, tit);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaching exactly 100 undoes the image blocking set in initView, so pictures are
            // fetched only after the rest of the page has loaded.
            if (newProgress == 100) {
                WebSettings webSettings = view.getSettings();
                webSettings.setBlockNetworkImage(false);
            }
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            webView = view;
            progressbar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressbar.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for this one address stops the WebView from loading it. Every other
            // URL falls through to the default handling, which returns false and loads it in this
            // WebView.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    private String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        mContext = this;
        // Binding must come after setContentView, because the views it looks up come from that
        // layout.
        mUnbinder = ButterKnife.bind(this);

        // getStringExtra returns null for a missing extra, so uri and titleStr are null if the
        // caller did not supply them.
        uri = getIntent().getStringExtra("uri");
        titleStr = getIntent().getStringExtra("title");
        StatusBarUtil.setTranslucentForImageViewInFragment(BrowserActivity.this, 0, null);
        initDate();
        initView();
    }


    private String titleStr;
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. If it is missing,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void initView() {
        int statusHeight = getStatusBarHeight(this);
        // The cast requires the toolbar's parent to be an AppBarLayout. A top margin equal to the
        // status bar height keeps the toolbar from sitting under the translucent status bar set in
        // onCreate.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        toolbar.setLayoutParams(params);
        title.setText(titleStr);
        webView.loadUrl(uri);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load come from the network rather than the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setBlockNetworkImage(true);
    }



    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initDate() {

    }
}
