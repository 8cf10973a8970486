/*
 * Checked exception for a server error; it keeps the response status string as the code returned
 * by getErrorCode.
 */
package com.caldaza.util;

/**
 * サーバーがエラーを返したときの例外. ヘッダーの status をエラーコードとして持つ.
 */
public class CaldazaException extends Exception {

    // レスポンスヘッダーの status (例: "101")
    private final String errorCode;

    public CaldazaException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
