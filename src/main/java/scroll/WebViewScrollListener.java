package scroll;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.caldaza.ui.TopicsWebViewActivity;

import web.WebViewScrollHandler;

/**
 * Shows the topics toolbar while the page scrolls up and hides it while the page scrolls down.
 */
public class WebViewScrollListener implements WebViewScrollHandler {
    public final Activity activity;
    public final WebView webView;
    public final int mode;

    public WebViewScrollListener(Activity activity, WebView webView, int mode) {
        this.activity = activity;
        this.webView = webView;
        this.mode = mode;
    }

    /**
     * The cast requires a TopicsWebViewActivity. GONE also frees the toolbar's layout space while
     * it is hidden.
     */
    @Override
    public void onScroll(boolean scrollUp) {
        ((TopicsWebViewActivity) activity).binding.toolbar.getRoot()
                .setVisibility(scrollUp ? View.VISIBLE : View.GONE);
    }
}
