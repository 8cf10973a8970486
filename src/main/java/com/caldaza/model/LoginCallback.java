package com.caldaza.model;

/**
 * Result of a Facebook login.
 */
public interface LoginCallback {
    /**
     * result is untyped, so receivers must cast it.
     */
    void onSuccess(Object result);

    void onError(Throwable th);
}
