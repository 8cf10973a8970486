package com.caldaza.ui.base;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.caldaza.R;

import app.ui.helper.ErrorCallback;
import timber.log.Timber;

/**
 * Base of the takeover screens, which carry an account over from an earlier sign-in service.
 */
public abstract class BaseTakeoverActivity extends AppCompatActivity {

    public void finishScreen() {
        finish();
    }

    /**
     * Back press or a tap outside cancels the dialog and runs onCancel, like the cancel button, so
     * callers get one of onOk or onCancel.
     */
    public void showMessageDialog(int messageResId, Runnable onOk, Runnable onCancel) {
        new AlertDialog.Builder(this).setMessage(messageResId)
                .setPositiveButton(R.string.ok, (dialog, which) -> onOk.run())
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancel.run())
                .setOnCancelListener(dialog -> onCancel.run())
                .create().show();
    }

    /**
     * th is only logged; the dialog shows just the message resource.
     */
    public void showAlert(int messageResId, Throwable th) {
        Timber.d("showAlert: " + th);
        new AlertDialog.Builder(this).setTitle(R.string.login_error)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null)
                .create().show();
    }

    /**
     * Stand-in for the takeover sign-in service (login by the mail address and password of the
     * earlier service): it signs nobody in and reports that through onError.
     */
    public void loginAndVerify(Activity activity, ErrorCallback onError, String mailAddress, String password) {
        // Every call fails at once, on the caller's thread, before this method returns.
        onError.onError(new UnsupportedOperationException("takeover sign-in is not available"));
    }
}
