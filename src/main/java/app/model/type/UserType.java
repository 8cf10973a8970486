package app.model.type;

/**
 * ログインしているアカウントの種別です。
 *
 * The declaration order is relied on: callers test ordinal() 0 for a mail account and 2 for a
 * RID account (SettingsActivity, AuthReloadActivity).
 */
public enum UserType {

    /** メールアドレス */
    Email,

    /** Facebook */
    Facebook,

    /** RID */
    RID,

    /** 新規（引き継ぎなし） */
    New;

    /**
     * user_type カラムに保存する値を返す。valueof(int) がその逆。
     */
    public int toInt() {
        // These numbers equal ordinal(), so moving an entry changes both the stored value and the
        // ordinal() tests.
        switch (this) {
            case Email:
                return 0;
            case Facebook:
                return 1;
            case RID:
                return 2;
            case New:
            default:
                return 3;
        }
    }

    /**
     * 保存値からアカウント種別を取得する。不明な値は RID とする。
     */
    public static UserType valueof(int value) {
        // So 2, 4 and -1 all give RID, unlike AssignmentCategory, which falls back to its last
        // entry.
        switch (value) {
            case 0:
                return Email;
            case 1:
                return Facebook;
            case 3:
                return New;
            case 2:
            default:
                return RID;
        }
    }

    /**
     * ユーザープロパティ "account" に送る値を返す。
     */
    public String toAnalytics() {
        switch (this) {
            case Email:
                return "mail";
            case Facebook:
                return "facebook";
            case RID:
                return "rid";
            case New:
            default:
                return "new";
        }
    }

    /**
     * ユーザープロパティ "takeOverAccount" に送る値を返す。New は引き継ぎなし。
     */
    public String toAnalyticsTakeoverAccount() {
        // Email, Facebook and RID send the same value as toAnalytics; only New differs, "none"
        // against "new".
        if (this == New) {
            return "none";
        }
        return toAnalytics();
    }
}
