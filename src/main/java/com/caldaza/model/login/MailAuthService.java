package com.caldaza.model.login;

import android.app.Activity;
import android.content.Context;
import android.os.CancellationSignal;

/**
 * Holds what the mail takeover screen needs: its context and a handle to cancel pending requests.
 */
public class MailAuthService {
    public final Context context;
    /**
     * One signal per screen instance; once cancelled it stays cancelled, so a new screen needs its
     * own.
     */
    public final CancellationSignal apiClient = new CancellationSignal();

    public MailAuthService(Activity activity) {
        this.context = activity;
    }
}
