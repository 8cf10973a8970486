/*
 * Lists the rows of the general settings screen, including the two header rows SETTING_HEADER and
 * OTHER_HEADER, and gives each a localized label through toString(Context). Every row resolves to
 * exactly one string resource, so adding a constant without a case gives it the header label.
 */
package app.model.type;

import android.content.Context;

import com.caldaza.R;

/**
 * 一般設定の項目です。
 *
 */
public enum SettingItem {

    /** 設定ヘッダー */
    SETTING_HEADER,

    /** プロフィール */
    PROFILE,

    /** 年度・学期 */
    YEAR_TERM,

    /** 時限目数 */
    COURSE_NUM,

    /** 時限定義 */
    COURSE_TIME,

    /** スキン */
    SKIN,

    /** プッシュ通知 */
    PUSH,

    /** プライバシー */
    PRIVACY,

    /** その他ヘッダー */
    OTHER_HEADER,

    /** お問い合わせ */
    CONTACT,

    /** よくある質問 */
    FAQ,

    /** 利用規約 */
    TERMS,

    /** プライバシーポリシー */
    PRIVACY_POLICY,

    /** ライセンス */
    LICENSE,

    /** ログアウト */
    LOGOUT,

    /** 退会 */
    WITHDRAWAL,

    /** お知らせ */
    ANNOUNCEMENT;

    /**
     * This overloads toString rather than overriding it, so the inherited toString() still returns
     * the constant name, such as "FAQ", and only this form gives the label. Each case picks a
     * string resource id, and one getString call at the end resolves it.
     */
    public String toString(Context context) {
        int resId;
        switch (this) {
            case PROFILE:
                resId = R.string.title_setting_profile;
                break;
            case YEAR_TERM:
                resId = R.string.title_setting_year_term;
                break;
            case COURSE_NUM:
                resId = R.string.title_setting_course_num;
                break;
            case COURSE_TIME:
                resId = R.string.title_setting_course_time;
                break;
            case SKIN:
                resId = R.string.title_setting_skin;
                break;
            case PUSH:
                resId = R.string.title_setting_push;
                break;
            case PRIVACY:
                resId = R.string.title_setting_privacy;
                break;
            case OTHER_HEADER:
                resId = R.string.title_setting_header_other;
                break;
            case CONTACT:
                resId = R.string.title_setting_contact;
                break;
            case FAQ:
                resId = R.string.title_setting_faq;
                break;
            case TERMS:
                resId = R.string.title_setting_terms;
                break;
            case PRIVACY_POLICY:
                resId = R.string.title_setting_privacy_policy;
                break;
            case LICENSE:
                resId = R.string.title_setting_license;
                break;
            case LOGOUT:
                resId = R.string.title_setting_logout;
                break;
            case WITHDRAWAL:
                resId = R.string.title_setting_withdrawal;
                break;
            case ANNOUNCEMENT:
                // ANNOUNCEMENT reuses the announcement activity's title instead of a setting
                // title.
                resId = R.string.title_activity_announcement;
                break;
            default:
                // SETTING_HEADER is the only constant without a case of its own, so it reaches the
                // header label through this default.
                resId = R.string.title_setting_header;
                break;
        }
        return context.getString(resId);
    }
}
