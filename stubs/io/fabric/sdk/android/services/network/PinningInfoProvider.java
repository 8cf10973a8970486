// Stand-in for io.fabric.sdk.android.services.network.PinningInfoProvider
// (io.fabric.sdk.android:fabric), which no registry serves. Supplies the key store and pins for
// PinningTrustManager.
package io.fabric.sdk.android.services.network;

import java.io.InputStream;

public interface PinningInfoProvider {

    InputStream getKeyStoreStream();

    String getKeyStorePassword();

    String[] getPins();

    long getPinCreationTimeInMillis();
}
