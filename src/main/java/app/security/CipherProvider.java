/*
 * Checks, on the first successful call only, that a provider for the fixed AES/CBC/PKCS5Padding
 * transformation exists, and remembers the result for later calls.
 */
package app.security;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * 暗号処理の準備.
 * 暗号化・復号で使う AES/CBC/PKCS5Padding を提供するプロバイダーがあることを、最初の呼び出しで一度だけ確かめる.
 */
public final class CipherProvider {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static volatile boolean prepared;

    private CipherProvider() {
    }

    /**
     * 暗号処理の準備.
     * @throws NoSuchAlgorithmException AES を提供するプロバイダーがない
     * @throws NoSuchPaddingException PKCS5Padding を提供するプロバイダーがない
     */
    public static synchronized void prepare() throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (prepared) {
            return;
        }
        Cipher.getInstance(TRANSFORMATION);
        // Set only after getInstance returns, so a failed check throws again on the next call.
        prepared = true;
    }
}
