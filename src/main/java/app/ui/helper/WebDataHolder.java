package app.ui.helper;

import android.app.Activity;

import app.model.WebPage;

/**
 * WebViewActivity に渡されたページ情報
 */
public class WebDataHolder {
    public WebPage webData;

    /**
     * webData is null when the intent has no such extra, so callers of getWebData must allow for
     * null.
     */
    public WebDataHolder(Activity activity) {
        // The page comes as the "intent_web_data" extra, put there by every screen that opens
        // WebViewActivity.
        webData = activity.getIntent().getParcelableExtra("intent_web_data");
    }

    public WebPage getWebData() {
        return webData;
    }
}
