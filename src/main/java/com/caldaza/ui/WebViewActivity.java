/*
 * Shows one web page described by the WebPage that WebDataHolder provides. The page's title goes
 * into the toolbar, then JavaScript is enabled, the cache is turned off and the URL is loaded. The
 * back key walks the WebView history before leaving the screen. Every page type except COMMON logs
 * a screen view on resume.
 */
package com.caldaza.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.ui.binding.WebViewBaseBinding;
import app.model.WebPage;
import app.model.type.HelpPage;
import app.ui.helper.WebDataHolder;
import app.ui.handler.WebPageClient;
import app.ui.base.BaseActivity;

import com.caldaza.R;

public class WebViewActivity extends BaseActivity {
    public WebViewBaseBinding binding;
    public WebPage pageInfo;
    public WebDataHolder webDataHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the binding.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        this.webDataHolder = new WebDataHolder(this);
        WebView webView = this.binding.webView;
        this.pageInfo = webDataHolder.getWebData();
        this.binding.toolbar.titleText.setText(pageInfo.title);

        if (pageInfo.webType == HelpPage.COMMON) {
            // setMixedContentMode exists only from API 21, and it is applied only to COMMON pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }

        binding.toolbar.backButton.setOnClickListener(v -> finish());
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new WebPageClient(this));

        timber.log.Timber.d("initView(): before webView.loadUrl(data.loadUrl) = " + this.pageInfo.loadUrl);
        webView.loadUrl(pageInfo.loadUrl);
        // For announcement pages the inherited session check is switched off.
        if (pageInfo.webType == HelpPage.ANNOUNCEMENT) {
            shouldCheckSession = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (HelpPage.COMMON != this.pageInfo.webType) {
            // The screen name for tracking comes from the holder's webData.
            StringUtils.trackScreenView(this, webDataHolder.webData.screen);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static void reloadWebView(WebViewActivity activity) {
        activity.binding.webView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while history remains; with no history, the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
