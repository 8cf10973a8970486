package app.model.type;

/**
 * ヘルプページの種別です。
 *
 */
public enum HelpPage {

    /** よくある質問 */
    FAQ,

    /** 利用規約 */
    TERMS,

    /** プライバシーポリシー */
    PRIVACY_POLICY,

    /** プライバシーポリシー最新 */
    PRIVACY_POLICY_UPDATE,

    /** パスワードリマインダー */
    PASSWORD_REMIND,

    /** 共通 */
    COMMON,

    /** お知らせ */
    ANNOUNCEMENT;
}
