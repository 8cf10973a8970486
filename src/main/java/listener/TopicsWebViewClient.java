package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldaza.ui.TopicsWebViewActivity;

/**
 * Keeps the topics WebView on the topics host and sets the toolbar for the page shown.
 */
public class TopicsWebViewClient extends WebViewClient {
    public final TopicsWebViewActivity activity;

    public TopicsWebViewClient(Activity activity) {
        this.activity = (TopicsWebViewActivity) activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only URLs on the topics host open here; any other link goes to the browser.
        if (Uri.parse("https://topics.campusapp.example/").getHost().equals(Uri.parse(url).getHost())) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After a reset the history starts again at the page just loaded.
        if (activity.isPageReset) {
            // History is cleared only once the new page has finished, so Back cannot return to
            // pages from before the reset.
            view.clearHistory();
            activity.isPageReset = false;
        }
        // A root or first page has no title and no back button, as reloadFirstPage sets them.
        if (activity.isRootOrTopicUrl(url) && activity.isFirstPageUrl(url)) {
            activity.binding.toolbar.titleText.setText("");
            activity.binding.toolbar.backButton.setVisibility(View.GONE);
        } else {
            activity.binding.toolbar.titleText.setText(view.getTitle());
            activity.binding.toolbar.backButton.setVisibility(View.VISIBLE);
        }
    }
}
