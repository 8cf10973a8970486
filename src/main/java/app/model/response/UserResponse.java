package app.model.response;

import app.model.ResponseHeader;

import java.util.ArrayList;
import java.util.Date;

/**
 * ユーザーのモデルクラスです。
 *
 */
public class UserResponse {

    /**
     * ユーザー1のモデルクラスです。
     */
    public static class UserProfile {

        /** アカウント名 */
        public String account_name;

        /** アカウントタイプ */
        public String account_type;

        /** 入学年度 */
        public long admission;

        /** 作られた日 */
        public Date created_at;

        /** Facebook ID */
        public String facebook_id;

        /** ユーザーID */
        public long id;

        /** アイコンのURL */
        public String icon_url;

        /** 大アイコンのURL */
        public String large_icon_url;

        /** ハンドルネーム */
        public String handle_name;

        /** プライベートステータス */
        public String private_status;

        /** 性別 */
        public String sex;

        /** 中アイコンのURL */
        public String middle_icon_url;

        /** UnivID */
        public long univ_id;

        /** 大学名 */
        public String univ_name;

        /** 更新日 */
        public Date updated_at;

    }

    /**
     * ユーザモデルクラスです。
     */
    public static class UserListBody {

        /** ユーザー要素一覧 */
        public ArrayList<UserProfile> user;
    }

    /** headerモデルクラス */
    public ResponseHeader header;

    /** bodyモデルクラス */
    public UserListBody body;
}
