/*
 * Controls the WebView in WebViewActivity. Mail links open a mail app. Every other link is
 * reloaded with device and version parameters appended, after a withdraw event is recorded for the
 * quit-complete page. When a page finishes, the toolbar shows the page title for COMMON pages. For
 * ANNOUNCEMENT pages, the back button steps back through WebView history before closing the
 * activity. Main-frame load errors reload the WebView through the activity, and SSL errors are
 * passed to SslErrorDialog.
 */
package app.ui.handler;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.UserProperties;
import app.course.colordialog.SslErrorDialog;
import app.model.type.HelpPage;

import app.util.StringUtils;

import com.caldaza.ui.WebViewActivity;

import timber.log.Timber;

public class WebPageClient extends WebViewClient {

    public final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Timber.i("shouldOverrideUrlLoading: url:" + url);

        // メールアドレスの場合、メーラーを起動
        if (url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        // 退会完了ページのイベントトラッキング
        if (url.contains("/member/quit/complete/")) {
            // The result of newBuilder is cast to the concrete builder so its public event fields
            // can be set.
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Withdraw";
            builder.eventValue = "RidDeleteComp";
            // Tracking only records the event; the URL is still extended and loaded below.
            StringUtils.trackEvent(builder.build());
        }
        // 遷移先URLの末尾に端末種別とバージョンを追加
        StringBuffer uriParam = new StringBuffer(url);
        // Appends with "?" when the URL has no query string, otherwise with "&".
        // Example: ".../a?x=1" becomes ".../a?x=1&device=android&version=7_5_2".
        uriParam.append(url.contains("?") ? "&device=" : "?device=").append("android")
                .append("&version=").append("7_5_2");

        Timber.d("shouldOverrideUrlLoading: url(added):" + uriParam.toString());
        // The WebView loads the extended URL in place of the original one.
        view.loadUrl(uriParam.toString());
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        HelpPage webType = activity.pageInfo.webType;

        // Page types other than COMMON and ANNOUNCEMENT leave the toolbar unchanged.
        if (webType == HelpPage.COMMON) {
            activity.binding.toolbar.titleText.setText(view.getTitle());
        } else if (webType == HelpPage.ANNOUNCEMENT) {
            // Set again on each finished page, replacing the previous listener; with no history
            // left, the activity is closed.
            activity.binding.toolbar.backButton.setOnClickListener(v -> {
                if (view.canGoBack()) {
                    view.goBack();
                } else {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        boolean isMainFrame;

        // Below API 21 every error is handled as a main-frame error.
        if (Build.VERSION.SDK_INT >= 21) {
            isMainFrame = request.isForMainFrame();
        } else {
            isMainFrame = true;
        }
        if (isMainFrame) {
            WebViewActivity.reloadWebView(activity);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This overload has no frame information, so any error reloads the page.
        WebViewActivity.reloadWebView(activity);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The dialog receives the handler, so whether loading proceeds is left to it.
        SslErrorDialog sslErrDialog = new SslErrorDialog(activity, handler);
        sslErrDialog.dialog.show();
    }
}
