package app.course.colordialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import b.b.k.m;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

public class SslErrorDialog {

    public SslErrorHandler handler = null;
    public m dialog = null;

    public SslErrorDialog(Activity activity, SslErrorHandler handler) {
        this.handler = handler;

        GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
        Activity appActivity = app.currentActivity;
        m.a_2 dlgBuilder = new m.a_2(appActivity);
        CharSequence message = activity.getString(R.string.msg_certificate_error_confirm);
        dlgBuilder.a.h = message;
        dlgBuilder.b(R.string.ceritication_error_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SslErrorDialog.this.handler.proceed();
            }
        });
        dlgBuilder.a(R.string.ceritication_error_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SslErrorDialog.this.handler.cancel();
            }
        });

        dialog = dlgBuilder.a();
    }
}
