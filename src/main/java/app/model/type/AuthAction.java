/*
 * Names the three authentication actions and converts each to and from the codes "0", "1" and "2",
 * to a screen title, and to a web URL whose action_type query parameter carries the same code. For
 * the three codes, value and toString are inverses; an unknown code or null falls back to LOGIN.
 */
package app.model.type;

import android.content.Context;

import com.caldaza.R;

/**
 * 認証種別です。
 *
 */
public enum AuthAction {

    /** ログイン */
    LOGIN,

    /** 削除 */
    DELETE,

    /** ログアウト */
    LOGOUT;

    /**
     * 文字列からアクションタイプを取得する。
     *
     * @param value 文字列
     * @return アクションタイプ （該当が無い場合は{@link #LOGIN}）
     */
    public static AuthAction value(String value) {
        AuthAction action = LOGIN;
        // Null is checked first because a switch on a null String throws NullPointerException.
        if (value == null) {
            return action;
        }
        switch (value) {
            case "1":
                action = DELETE;
                break;
            case "2":
                action = LOGOUT;
                break;
            case "0":
            default:
                break;
        }
        return action;
    }

    @Override
    public String toString() {
        String value;
        switch (this) {
            case DELETE:
                value = "1";
                break;
            case LOGOUT:
                value = "2";
                break;
            case LOGIN:
            default:
                value = "0";
                break;
        }
        return value;
    }

    /**
     * LOGOUT takes the default branch, so its title is the empty string.
     */
    public String toTitle(Context context) {
        String title;
        switch (this) {
            case LOGIN:
                title = context.getString(R.string.title_rid_start);
                break;
            case DELETE:
                title = context.getString(R.string.title_rid_delete);
                break;
            default:
                title = "";
                break;
        }

        return title;
    }

    /**
     * The three URLs differ only in action_type, which matches toString for the same action. The
     * replacement swaps every occurrence of the fixed prefix for a JVM system property value when
     * one is set. That value should end with a slash, as the replaced prefix does, or the host
     * runs into the path. The empty default passes through unchanged.
     */
    public String toUrl() {
        String rid;
        switch (this) {
            case LOGIN:
                rid = "https://www.campus-app.example/user/auth/rid/v3?device=android&version=7_5_2&action_type=0";
                break;
            case DELETE:
                rid = "https://www.campus-app.example/user/auth/rid/v3?device=android&version=7_5_2&action_type=1";
                break;
            case LOGOUT:
                rid = "https://www.campus-app.example/user/auth/rid/v3?device=android&version=7_5_2&action_type=2";
                break;
            default:
                rid = "";
                break;
        }
        // A run may point the RID web log-in at another host (the backend stand-in) with -Dcaldaza.rid.url.
        return rid.replace("https://www.campus-app.example/", System.getProperty("caldaza.rid.url", "https://www.campus-app.example/"));
    }
}
