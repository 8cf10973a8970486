/*
 * Names the two friend search modes, keyword and mail, and maps each to a message, a title and an
 * int resource id. Each method tests only for MAIL, so in all three KEYWORD is handled by the else
 * branch.
 */
package app.model.type;

import android.content.Context;

import com.caldaza.R;

/**
 * フレンド検索の種類です。
 *
 */
public enum FriendSearchType {

    /** キーワード検索 */
    KEYWORD,

    /** メールアドレス検索 */
    MAIL;

    public String toMessage(Context context) {
        String message;
        if (this == MAIL) {
            message = context.getString(R.string.friend_search_message_mail);
        } else {
            message = context.getString(R.string.friend_search_message_keyword);
        }
        return message;
    }

    public int toResource() {
        int resId;
        if (this == MAIL) {
            resId = 2131231293;
        } else {
            resId = 2131231294;
        }
        return resId;
    }

    public String toTitle(Context context) {
        String title;
        if (this == MAIL) {
            title = context.getString(R.string.friend_search_title_mail);
        } else {
            title = context.getString(R.string.friend_search_title_keyword);
        }
        return title;
    }
}
