/*
 * Holds a profile response made of a header and a body, where the body groups a withdrawal status,
 * config settings and a user profile. The UserEntity constructor fills only body and body.user,
 * copying the entity's fields one by one. Along the way it turns the linked flag into a boolean
 * and formats the token expiry as text. header, rec and config stay null on that path.
 * isOverseasSchool reads the school division code from body.user, so it needs body and body.user
 * to be set first.
 */
package app.login;

import app.db.timetable.UserEntity;
import app.model.ConfigResponse;
import app.model.ResponseHeader;
import app.model.response.CourseResponse;

import java.util.ArrayList;

import app.util.StringUtils;

/**
 * プロフィールを受け取るクラス.
 */
public class ProfileResponse {
	public ResponseHeader header;
	public ProfileBody body;
	
	public static class ProfileBody {
		public WithdrawStatus rec;
		public ConfigResponse.ConfigSettings config;
		public UserProfile user;
	}
	
	public static class UserProfile {
        public static final int GRAD_YM_LEN = 6;
		public long user_id;
		// 共通項目
		public boolean reced;// 連携設定済みフラグ
		public String auth_token;
		public String auth_expires_at;// トークンの有効期限
		public String handle_name;// ハンドルネーム
		public String account_name;// アカウント名
		public String email;
		public long univ_id;
		public String univ_nm;// 大学名
		public String gender_cd;// 性別コード
		public String icon_url;// 画像URL
		public String small_icon_url;// 画像URL
		public String middle_icon_url;// 画像URL
		public String large_icon_url;// 画像URL
		public String take_course_num;
		public String created_at_v2;// 作成日時(V2)
		public String updated_at_v2;// 更新日時(V2)
		
		// プロフィール項目
		public String lst_nm;// 姓
		public String fst_nm;// 名
		public String lst_nm_katakana;// 姓（カナ）
		public String fst_nm_katakana;// 名（カナ）
		public String mail_addr;// メールアドレス
		public String enrlmnt_div_cd;// 入学区分
		public String dmstc_frgn_sch_div_cd;// 国内国外区分
		public String dmstc_sch_cd;// 入学大学
		public String dmstc_sch_dept_cd;// 所属・学校系統
		public String dmstc_sch_subj_cd;// 所属・系統
		public String sch_grad_expctd_ym;// 在学状況・卒業予定
		public String permission_f_1;// プロフィール０１
		public String permission_f_2;// プロフィール０２
		public String permission_f_3;// プロフィール０３
		public String permission_f_4;// プロフィール０４
		public String permission_f_5;// プロフィール０５
		
		// 表示用
		public String dep_name;
		public String prefecture_name;// 入学大学 都道府県名
		public String enrlmnt_div_nm;// 入学区分 名称
		public String dmstc_sch_dept_nm;// 所属・学校系統 名称 
		public String dmstc_sch_subj_nm;// 所属・系統 名称 
		public String frgn_sch_cntry_cd;// 海外留学・国名コード
		public String frgn_sch_nm;// 海外留学・学校名
		public String frgn_sch_dept_nm;// 海外留学・所属学校系統
		public String frgn_sch_subj_nm;// 海外留学・系統
		
		public String created_at_v3;
		public String updated_at_v3;
		public String real_mem_reg_dt;
		public String updated_at_univ_id_by_rnc;

		public String rid_prefe_cd;
		public String rid_prefe_cd2;
		public String rid_prefe_name;
        public String rid_prefe_name2;
        public String tel;
        public String tel2;
        public String zip_parent;
        public String zip_parent2;
        public String address;
        public String zip_branch2;


        public String birth_dt;
        public long admission;
        public String zip_branch;

        public String department_group_name;
        public ArrayList<CourseResponse.CourseInfo> course;

		public String friend_num;
		public String hashed_cap;

		public String school_group_name;

		public String subj_name;
		public String nickname;
		public String facebook_id;
		public String sex;


		/**
		 * Leaves every String and the course list null, user_id, univ_id and admission at 0, and
		 * reced false, until a caller fills them.
		 */
		public UserProfile(){}
		
		@Override
		public String toString(){
			return new StringBuffer("LoginModel-user: ")
				.append("user_id=").append(user_id).append(",> ")
				.append("account_name=").append(account_name).append(",> ")
				.append("univ_id=").append(univ_id).append(",> ")
				.append("univ_nm=").append(univ_nm).toString();
		}
	}

    /**
     * Leaves header and body null, so body and body.user must be assigned before isOverseasSchool
     * is called.
     */
    public ProfileResponse() {}
	
    /**
     * True only when the division code is exactly "01"; a null code or any other code, such as
     * "00", gives false.
     */
    public boolean isOverseasSchool() {
        String code = body.user.dmstc_frgn_sch_div_cd;
        return code != null ? "01".equals(code) : false;
    }

    /**
     * Many UserProfile fields are not copied here and keep their defaults: dep_name, the
     * rid/tel/zip/address fields, birth_dt, admission, course, friend_num, hashed_cap, nickname,
     * facebook_id, sex, and the group and subject names.
     */
    public ProfileResponse(UserEntity user) {
        body = new ProfileBody();
        body.user = new UserProfile();
        body.user.user_id = (user.user_id);
        // The flag goes through String.valueOf first, so StringUtils.parseBoolean decides which
        // textual values of recnavic_linked_flag make reced true.
        body.user.reced = StringUtils.parseBoolean(String.valueOf(user.recnavic_linked_flag));
        body.user.auth_token = (user.authToken);
        // The only field formatted on copy; the pattern yields text such as "yyyy-MM-dd HH:mm:ss"
        // with a 24-hour clock, while the v2 and v3 timestamps are copied unchanged.
        body.user.auth_expires_at = StringUtils.formatDate(user.authTokenExpire, "yyyy-MM-dd HH:mm:ss");
        body.user.handle_name = (user.handleName);
        body.user.account_name = (user.account_name);
        body.user.email = (user.email);
        body.user.univ_id = (user.univ_id);
        body.user.univ_nm = (user.univ_name);
        body.user.icon_url = (user.icon_url);
        body.user.small_icon_url = (user.small_icon_url);
        body.user.middle_icon_url = (user.middle_icon_url);
        body.user.large_icon_url = (user.large_icon_url);
        body.user.take_course_num = (user.take_course_num);
        body.user.created_at_v2 = (user.created_at_v2);
        body.user.updated_at_v2 = (user.updated_at_v2);

        body.user.lst_nm = (user.lastname);
        body.user.fst_nm = (user.firstname);
        body.user.lst_nm_katakana = (user.lastname_katakana);
        body.user.fst_nm_katakana = (user.firstname_katakana);
        body.user.mail_addr = (user.mail_addr);
        body.user.enrlmnt_div_cd = (user.enrollment_div_cd);
        // This is the code isOverseasSchool compares with "01".
        body.user.dmstc_frgn_sch_div_cd = (user.dmstc_frgn_sch_div_cd);
        body.user.dmstc_sch_cd = (user.dmstc_sch_cd);
        body.user.dmstc_sch_dept_cd = (user.dmstc_sch_dept_cd);
        body.user.dmstc_sch_subj_cd = (user.dmstc_sch_subj_cd);
        // The entity's expected graduation year-month is stored under the response's
        // sch_grad_expctd_ym name.
        body.user.sch_grad_expctd_ym = (user.expected_grad_year_month);
        body.user.permission_f_1 = (user.permission_f_01);
        body.user.permission_f_2 = (user.permission_f_02);
        body.user.permission_f_3 = (user.permission_f_03);
        body.user.permission_f_4 = (user.permission_f_04);
        body.user.permission_f_5 = (user.permission_f_05);

        // Display names are copied next to the codes above, so each code and its name come from
        // the same entity row.
        body.user.prefecture_name = (user.prefecture_name);
        body.user.enrlmnt_div_nm = (user.enrollment_div_nm);
        body.user.dmstc_sch_dept_nm = (user.dmstc_sch_dept_nm);
        body.user.dmstc_sch_subj_nm = (user.dmstc_sch_subj_nm);
        body.user.frgn_sch_cntry_cd = (user.frgn_sch_cntry_cd);
        body.user.frgn_sch_nm = (user.frgn_sch_nm);
        body.user.frgn_sch_dept_nm = (user.frgn_sch_dept_nm);
        body.user.frgn_sch_subj_nm = (user.frgn_sch_subj_nm);

        body.user.created_at_v3 = user.created_at_v3;
        body.user.updated_at_v3 = user.updated_at_v3;
        body.user.real_mem_reg_dt = user.real_mem_reg_dt;
        body.user.updated_at_univ_id_by_rnc = user.updated_at_univ_id_by_rnc;
    }
}
