/*
 * Hosts the topics site in a WebView with JavaScript enabled, an analytics bridge and an extended
 * user agent, and steers navigation back to the first listing page. onCreate configures the
 * WebView and its clients, limits the start URL held in TopicsState to the topics host and records
 * that topics were shown. The URL helpers classify paths by their segments. handleBack uses them
 * to choose between closing the screen, going back in history or loading page 1, and
 * reloadFirstPage resets the view with isPageReset set.
 */
package com.caldaza.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import com.caldaza.R;
import com.caldaza.ui.customview.NestedScrollWebView;

import web.AnalyticsWebInterface;

import scroll.WebViewScrollListener;

import databinding.ActivityTopicsBinding;

import viewmodel.TopicsState;

import listener.ActivityClickListener;
import listener.TopicsWebChromeClient;
import listener.TopicsWebViewClient;

import base.BaseCompatActivity;

public class TopicsWebViewActivity extends BaseCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public ActivityTopicsBinding binding;

    public TopicsState state;

    public boolean isPageReset;
    /**
     * True when the path is empty or starts with page or themes. For example, /page/3 and
     * /themes/x are true, while /article/5 is false.
     */
    public final boolean isRootOrTopicUrl(String url) {
        return Uri.parse(url).getPathSegments().size() == 0
                || Uri.parse(url).getPathSegments().get(0).equals("page")
                || Uri.parse(url).getPathSegments().get(0).equals("themes");
    }

    // True for the top page, a first listing page or a theme page
    public final boolean isFirstPageUrl(String url) {
        // The segment count picks the rule. One segment is never a first page, and two need page/1
        // or a themes prefix. Zero is the top page, and three or more need the last two to be page
        // and 1, so /x/page/1 is true and /x/page/2 false.
        int pathSegmentSize = Uri.parse(url).getPathSegments().size();
        if (pathSegmentSize == 1) {
            return false;
        } else if (pathSegmentSize == 2) {
            return Uri.parse(url).getPathSegments().get(0).equals("page")
                    && Uri.parse(url).getPathSegments().get(1).equals("1")
                    || Uri.parse(url).getPathSegments().get(0).equals("themes");
        } else {
            return pathSegmentSize == 0
                    || Uri.parse(url).getPathSegments().get(pathSegmentSize - 2).equals("page")
                    && Uri.parse(url).getPathSegments().get(pathSegmentSize - 1).equals("1");
        }
    }
    /**
     * A refresh loads page 1 only when it is not already showing, so refreshing page 1 only clears
     * the cache. Otherwise the pending state.loadUrl is loaded once and then reset to page 1, so
     * later calls go to page 1.
     */
    public final void reloadFirstPage(boolean isRefresh) {
        isPageReset = true;
        binding.webView.clearCache(true);
        if (isRefresh) {
            if (!binding.webView.getUrl().equals("https://topics.campusapp.example/page/1")) {
                binding.toolbar.titleText.setText("");
                binding.toolbar.backButton.setVisibility(View.GONE);
                binding.webView.loadUrl("https://topics.campusapp.example/page/1");
            }
        } else {
            binding.toolbar.titleText.setText("");
            binding.toolbar.backButton.setVisibility(View.GONE);
            if (state.loadUrl.equals("https://topics.campusapp.example/page/1")
                    || "https://topics.campusapp.example/".startsWith(state.loadUrl)) {
                binding.webView.loadUrl("https://topics.campusapp.example/page/1");
            } else {
                binding.webView.loadUrl(state.loadUrl);
                state.loadUrl = "https://topics.campusapp.example/page/1";
            }
        }
    }

    public final void handleBack() {
        {
            // The screen closes only on a top-level first page such as / or /page/1. Elsewhere it
            // walks history, and with no history it jumps to page 1 with isPageReset set.
            if (isRootOrTopicUrl(binding.webView.getUrl()) &&
                    isFirstPageUrl(binding.webView.getUrl())) {
                closeScreen();
            } else {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    isPageReset = true;
                    binding.webView.loadUrl("https://topics.campusapp.example/page/1");
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topics);
        TopicsState fragment = new TopicsState(this);
        state = fragment;
        NestedScrollWebView webView = binding.webView;
        WebSettings webSettings = webView.getSettings();
        // Pages are fetched from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String userAgent = webSettings.getUserAgentString();
        // The default user agent is kept, with CampusApp appended directly to its end.
        userAgent += "CampusApp";
        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new TopicsWebViewClient(this));
        webView.setWebChromeClient(new TopicsWebChromeClient(this));
        binding.toolbar.backButton
                .setOnClickListener(new ActivityClickListener(this, 10));
        binding.webView.setOnScrollListener(new WebViewScrollListener(this, webView, 17));
        {
            // Only URLs on the topics host may be opened
            if (state.loadUrl == null ||
                    Uri.parse(state.loadUrl).getHost() == null ||
                    !Uri.parse(state.loadUrl).getHost()
                            .equals(Uri.parse("https://topics.campusapp.example/").getHost())) {
                // A null loadUrl, a URL without a host or one on another host falls back to page
                // 1; any path on the topics host is kept.
                state.loadUrl = "https://topics.campusapp.example/page/1";
            }
        }
        // Page scripts reach AnalyticsWebInterface methods under this name.
        binding.webView.addJavascriptInterface(new AnalyticsWebInterface(this),
                "AnalyticsWebInterface");
        {
            SharedPreferences.Editor editor;
            editor = getSharedPreferences("Topics", Context.MODE_PRIVATE).edit();
            // The shown flag is written on every creation of the screen.
            editor.putBoolean("topics_showed_flag", true);
            editor.apply();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back key press goes through handleBack and is consumed; other keys go to the
            // superclass.
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
