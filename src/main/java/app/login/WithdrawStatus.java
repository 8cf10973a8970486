package app.login;

/**
 * 退会状況
 */
public class WithdrawStatus {

    // プロファイル登録が行われているか
    public String profile;
    // 退会リクエスト送信済みか
    public String withdraw;
    // 退会状況チェック済みか
    public String check_withdraw;

}
