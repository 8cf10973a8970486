/*
 * Names the three friend page views and gives each a localized title from string resources.
 */
package app.model.type;

import android.content.Context;

import com.caldaza.R;

/**
 * フレンドページの種類です。
 *
 */
public enum FriendPageType {

    /** プロフィールページ */
    PROFILE,

    /** コースページ */
    COURSE,

    /** フレンドページ */
    FRIEND;

    /**
     * FRIEND has no case of its own and gets its title through the default branch.
     */
    public String toTitle(Context context) {
        String title;
        switch (this) {
            case PROFILE:
                title = context.getString(R.string.friend_page_title_profile);
                break;
            case COURSE:
                title = context.getString(R.string.friend_page_title_course);
                break;
            default:
                title = context.getString(R.string.friend_page_title_friend);
                break;
        }
        return title;
    }
}
