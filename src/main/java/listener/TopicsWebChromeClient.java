package listener;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the topics WebView.
 */
public class TopicsWebChromeClient extends WebChromeClient {
    /**
     * No method is overridden, so the WebView gets default chrome behavior.
     */
    public final Activity activity;

    public TopicsWebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
