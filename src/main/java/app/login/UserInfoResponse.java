/*
 * Maps the user-info response: a header plus a body whose user object holds account, school,
 * personal and consent fields named as in the payload. The two helpers read body.user directly, so
 * both need body and body.user to be non-null or they throw NullPointerException.
 */
package app.login;

import app.model.ResponseHeader;

public class UserInfoResponse {

    public ResponseHeader header;
    public UserBody body;

    /**
     * Holds only the user object; the header sits beside it at the top level.
     */
    public static class UserBody {

        public UserDetail user;
    }

    /**
     * Field types follow the payload: user_id, admission and univ_id are long, while codes and
     * counts such as take_course_num and friend_num are strings and so compare as text.
     */
    public static class UserDetail {

        // id
        public long user_id;
        public long admission;
        // icon related
        public String small_icon_url;
        public String middle_icon_url;
        public String large_icon_url;
        public String icon_url;
        // handle related
        public String hashed_cap;
        public String handle_name;
        public String dep_name;
        public String department_group_name;
        public String school_group_name;
        public String mail_addr;
        public String created_at_v2;
        public String updated_at_v2;

        // enrolment
        public String enrlmnt_div_cd;
        public String enrlmnt_div_nm;

        // university
        public long univ_id;
        public String univ_nm;
        public String subj_name;

        public String take_course_num;

        public String prefecture_name;
        public String friend_num;


        public boolean reced;
        public String created_at_v3;
        public String updated_at_v3;

        public String updated_at_univ_id_by_rnc;

        // account id
        public String account_name;
        public String facebook_id;

        // personal info
        public String fst_nm;
        public String fst_nm_katakana;
        public String lst_nm;
        public String lst_nm_katakana;
        public String sex;
        public String zip_branch;
        public String zip_parent;
        public String rid_prefe_cd; //一番目の住所の都道府県
        public String rid_prefe_name; //一番目の住所の都道府県
        public String rid_prefe_cd2;  //二番目の住所の都道府県
        public String rid_prefe_name2;  //二番目の住所の都道府県
        public String birth_dt; //誕生日
        public String email; //メールアドレス
        public String tel; //一番目の電話番号
        public String tel2; //二番目の電話番号
        public String address;

        //学校
        public String dmstc_frgn_sch_div_cd;
        public String dmstc_sch_cd;
        public String dmstc_sch_dept_cd;
        public String dmstc_sch_dept_nm;
        public String sch_grad_expctd_ym;
        public String zip_branch2;
        public String zip_parent2;
        public String dmstc_sch_subj_cd;
        public String dmstc_sch_subj_nm;
        public String frgn_sch_cntry_cd;
        public String frgn_sch_nm;
        public String frgn_sch_dept_nm;
        public String frgn_sch_subj_nm;

        //名前
        public String nickname;

        public String permission_f_1;
        public String permission_f_2;
        public String permission_f_3;
        public String permission_f_4;
        public String permission_f_5;

        public String gender_cd;
        public String real_mem_reg_dt;
    }

    /**
     * True only when sex is exactly "male"; null, other text or a different case such as "Male"
     * gives false.
     */
    public boolean isMale() {
        return body.user.sex != null && "male".equals(body.user.sex);
    }

    // プロフィールに記録されている学校が海外校であるか判定する
    public boolean isOverseasSchool() {
        // A null code yields false instead of an exception; only the exact text "01" counts, so
        // "1" or " 01" gives false.
        String divCode = body.user.dmstc_frgn_sch_div_cd;
        return divCode != null ? "01".equals(divCode) : false;
    }
}
