package viewmodel;

import android.app.Activity;

/**
 * State of the topics screen: the URL to open, taken from the link that started the screen.
 */
public class TopicsState {
    public String loadUrl;

    public TopicsState(Activity activity) {
        // Null when the intent that started the screen carries no data URI.
        this.loadUrl = activity.getIntent().getDataString();
    }
}
