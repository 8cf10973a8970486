// Stand-in for io.fabric.sdk.android.services.network.SystemKeyStore
// (io.fabric.sdk.android:fabric), which no registry serves. Loads the given key store stream when
// the JVM can read its format; PinningTrustManager does not need it to check certificates.
package io.fabric.sdk.android.services.network;

import java.io.InputStream;
import java.security.KeyStore;

public class SystemKeyStore {

    /** The loaded key store, or null when there was no stream or its format is not readable here. */
    final KeyStore trustStore;

    public SystemKeyStore(InputStream keystoreStream, String passwd) {
        KeyStore store = null;
        if (keystoreStream != null) {
            try {
                store = KeyStore.getInstance(KeyStore.getDefaultType());
                store.load(keystoreStream, passwd == null ? null : passwd.toCharArray());
            } catch (Exception e) {
                store = null;
            }
        }
        this.trustStore = store;
    }
}
