/*
 * Wraps a WebView SSL error in a confirmation AlertDialog whose buttons settle the pending
 * SslErrorHandler: the positive one calls proceed and the negative one calls cancel. The dialog is
 * only created here, so the caller has to show it.
 */
package app.course.colordialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AlertDialog;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

public class SslErrorDialog {

    /**
     * Kept so that the button callbacks settle the same request the dialog was built for.
     */
    public SslErrorHandler handler = null;
    public AlertDialog dialog = null;

    public SslErrorDialog(Activity activity, SslErrorHandler handler) {
        this.handler = handler;

        GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
        Activity appActivity = app.currentActivity;
        // Built on the application's current activity, not the activity passed in, which only
        // supplies the message string.
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(appActivity);
        CharSequence message = activity.getString(R.string.msg_certificate_error_confirm);
        dlgBuilder.setMessage(message);
        dlgBuilder.setPositiveButton(R.string.ceritication_error_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SslErrorDialog.this.handler.proceed();
            }
        });
        dlgBuilder.setNegativeButton(R.string.ceritication_error_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SslErrorDialog.this.handler.cancel();
            }
        });

        dialog = dlgBuilder.create();
    }
}
