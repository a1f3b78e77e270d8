/*
 * Displays a web page in a WebView, with a caller-given title in the toolbar. Callers build the
 * launch intent with getInstance, which stores the title and url as extras. initView reads both
 * back once the views are bound, then starts the load, and onDestroy tears the WebView down.
 */
package com.symevel.smart.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Shows a web page (protocols, the handbook) with its title in the toolbar.
 */
public class H5Activity extends BaseActivity {
    private static final String TITLE = "title";
    private static final String URL = "url";

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The title and url go in under the private keys that initView reads, so this is the way to
     * fill them; the caller still starts the intent.
     */
    public static Intent getInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        // No presenter: the screen only shows the page.
        return null;
    }

    @Override
    public void initView() {
        toolBar.setCenterText(getIntent().getStringExtra(TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
