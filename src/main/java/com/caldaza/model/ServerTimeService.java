package com.caldaza.model;

import android.content.Context;

import app.auth.AuthTokenHelper;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * Reads the server time from the Date header of the setup API, not from the device clock.
 */
public class ServerTimeService {
    public final AuthTokenHelper api;

    public ServerTimeService(Context context) {
        // Keeps the application context, so the service holds no activity.
        this.api = new AuthTokenHelper(context.getApplicationContext());
    }

    /**
     * The result, in Tokyo time, and any error are delivered on the main thread.
     */
    public void fetchServerTime(ValueCallback<Calendar> callback, ErrorCallback errorCallback) {
        // map comes before observeOn, so both the request and the parse run on the io thread. A
        // parse failure reaches errorCallback just like a network error.
        api.disposables.add(api.httpClient.create(UserApi.class).getServerTime()
                .subscribeOn(Schedulers.io())
                .map(api::parseServerTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }
}
