/*
 * Drives the WebView in RidActivity used for login, account deletion and logout. Each link the
 * page follows goes through shouldOverrideUrlLoading. Mail links open a mail app. The app's
 * callback scheme is parsed into a LoginCallback and handled by the activity according to
 * presenter.ridType. Every other URL is reloaded with device and version parameters appended.
 * Main-frame load errors end in logout during a logout flow and in a load-error screen otherwise,
 * and SSL errors go to SslErrorDialog along with the handler.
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

import app.course.colordialog.SslErrorDialog;
import app.assignment.model.LoginCallback;
import app.model.type.AuthAction;

import com.caldaza.R;
import com.caldaza.ui.RidActivity;

import timber.log.Timber;

public class RidWebViewClient extends WebViewClient {

    public final RidActivity activity;

    public RidWebViewClient(RidActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Timber.i("shouldOverrideUrlLooading(): url:" + url);

        // メールアドレスの場合、メーラーを起動
        if (url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        // コールバックの場合
        if (url.startsWith("timetable://callback.example")) {
            Timber.d("Rid Callback:" + url);

            // LoginCallback parses the callback URI; its status field decides success or error
            // below.
            LoginCallback result = new LoginCallback(Uri.parse(url));

            // 認証種別に応じてcallback処理を呼び出す
            switch (activity.presenter.ridType) {
                // For LOGIN and DELETE, a null status or "0" counts as success. Any other value
                // hides the progress, reinitializes the WebView so the user can try again, and
                // shows a communication error dialog.
                case LOGIN:
                    // エラーハンドリング
                    if (result.status == null || result.status.equals("0")) {
                        activity.handleLogin(result);
                    } else {
                        activity.hideProgress();
                        activity.initWebView();
                        activity.showAlertDialog(
                                R.string.comu_error,
                                R.string.msg_comu_error,
                                RidActivity::ignoreDialogCancel);
                    }
                    break;
                case DELETE:
                    if (result.status == null || result.status.equals("0")) {
                        activity.withdrawAccount();
                    } else {
                        activity.hideProgress();
                        activity.initWebView();
                        activity.showAlertDialog(
                                R.string.comu_error,
                                R.string.msg_comu_error,
                                RidActivity::ignoreDialogClick);
                    }
                    break;
                case LOGOUT:
                    // Logout runs without looking at the callback status.
                    activity.logout();
                    break;
                default:
                    // Reached when ridType is none of the three cases; the callback URL is still
                    // consumed by returning true below.
                    Timber.d("onCallback: default case!! (= ridtype is lost)");
                    break;
            }
            // Returning true keeps the WebView from loading the callback URL itself.
            return true;

        }

        // 遷移先URLの末尾に端末種別とバージョンを追加
        StringBuffer uriParam = new StringBuffer(url);
        // Appends with "?" when the URL has no query part yet, otherwise with "&".
        uriParam.append(url.contains("?") ? "&device=" : "?device=").append("android")
                .append("&version=").append("7_5_2");

        // Example: a URL ending in /page with no query becomes /page?device=android&version=7_5_2.
        Timber.d("shouldOverrideUrlLoading: url(added):" + uriParam.toString());
        view.loadUrl(uriParam.toString());
        // The extended URL has already been loaded in place of the original, so the original load
        // is cancelled.
        return true;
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
        // Errors in sub-resources such as images or scripts are ignored, so only a failed page
        // triggers logout or the error screen.
        if (isMainFrame) {
            if (activity.presenter.ridType == AuthAction.LOGOUT) {
                activity.logout();
            } else {
                activity.showLoadError();
            }
        }
    }

    /**
     * Older overload with no frame information, so any error here is handled as a main-frame
     * error.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (activity.presenter.ridType == AuthAction.LOGOUT) {
            activity.logout();
        } else {
            activity.showLoadError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The dialog receives the handler, so whether the load proceeds or is cancelled is left to
        // it.
        new SslErrorDialog(activity, handler).dialog.show();
    }
}
