// Stand-in for com.crashlytics.android.core.CrashlyticsPinningInfoProvider
// (com.crashlytics.sdk.android:crashlytics-core), which no registry serves. Passes on what the
// wrapped PinningInfoProvider supplies.
package com.crashlytics.android.core;

import io.fabric.sdk.android.services.network.PinningInfoProvider;

import java.io.InputStream;

/**
 * Passes the wrapped provider's key store stream, password and pins through unchanged; the pin
 * creation time is fixed at -1.
 */
public class CrashlyticsPinningInfoProvider implements PinningInfoProvider {

    private final PinningInfoProvider pinningInfoProvider;

    public CrashlyticsPinningInfoProvider(PinningInfoProvider pinningInfoProvider) {
        this.pinningInfoProvider = pinningInfoProvider;
    }

    @Override
    public InputStream getKeyStoreStream() {
        return pinningInfoProvider.getKeyStoreStream();
    }

    @Override
    public String getKeyStorePassword() {
        return pinningInfoProvider.getKeyStorePassword();
    }

    @Override
    public String[] getPins() {
        return pinningInfoProvider.getPins();
    }

    @Override
    public long getPinCreationTimeInMillis() {
        return -1;
    }
}
