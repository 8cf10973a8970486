/*
 * Names the three visibility scopes, read from JSON as "0", "1" and "99", and converted to and
 * from the same ints by valueOf and toInt.
 */
package app.model.type;

import com.google.gson.annotations.SerializedName;

/**
 * 公開範囲のタイプです。
 *
 */
public enum PublicScope {

    /** 全て */
    @SerializedName("0")
    ALL,

    /** フレンド */
    @SerializedName("1")
    FRIEND,

    /** 自分のみ */
    @SerializedName("99")
    PRIVATE;

    /**
     * 指定モードから公開範囲を取得する。
     *
     * @param mode 指定モード
     * @return 公開範囲 該当が無い場合は自分のみ
     */
    static public PublicScope valueOf(int mode) {
        // Any int other than 0 or 1 gives PRIVATE, not only 99. For example, 5 maps to PRIVATE,
        // which toInt turns back into 99.
        switch (mode) {
            case 0:
                return ALL;
            case 1:
                return FRIEND;
            default:
                return PRIVATE;
        }
    }

    public int toInt() {
        int scope;
        switch (this) {
            case ALL:
                scope = 0;
                break;
            case FRIEND:
                scope = 1;
                break;
            default:
                scope = 99;
                break;
        }
        return scope;
    }
}
