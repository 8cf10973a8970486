/*
 * Reply whose body holds a list of user profiles. Each profile is a flat record of mostly string
 * fields: names, contact details, school and address codes, icon URLs in several sizes and
 * timestamps. It also has counts kept as long, a boolean flag, and a FriendStatus for the friend
 * relation.
 */
package app.model;

import java.util.ArrayList;

import app.model.type.FriendStatus;

public class UserProfileResponse {
    public static class UserProfile {
        public String account_name;
        public String address;
        public String birthday;
        public String created_at_v2;
        public String created_at_v3;
        public String dmstc_frgn_sch_div_cd;
        public String dmstc_sch_cd;
        public String dmstc_sch_dept_cd;
        public String dmstc_sch_dept_nm;
        public String dmstc_sch_subj_cd;
        public String dmstc_sch_subj_nm;
        public String email;

        public String enrlmnt_div_cd;
        public String enrlmnt_div_nm;
        public String facebook_id;
        /**
         * A long field stays 0 if it is never assigned, while the String fields stay null.
         */
        public long friend_num;
        public String frgn_sch_cntry_cd;
        public String frgn_sch_dept_nm;
        public String frgn_sch_nm;
        public String frgn_sch_subj_nm;
        public String fst_nm;
        public String fst_nm_katakana;
        public String gender_cd;
        public String handle_name;
        public String icon_url;
        public String id;
        public String large_icon_url;
        public String lst_nm;
        public String lst_nm_katakana;
        public String mail_addr;
        public String middle_icon_url;

        public String nickname;
        public long take_course_num;

        public String prefecture_name;
        public String permission_f_1;
        public String permission_f_2;
        public String permission_f_3;
        public String permission_f_4;
        public String permission_f_5;
        public String sch_grad_expctd_ym;
        public String subj_name;

        public String tel;
        public String tel2;
        public String todofuken_cd;
        public String todofuken_cd2;
        /**
         * univ_name, univ_nm and the numeric univ_id are separate fields, and nothing here keeps
         * them in step.
         */
        public String univ_name;
        public long univ_id;
        public boolean reced;
        public String univ_nm;
        public String updated_at_univ_id_by_rnc;
        public String updated_at_v2;
        public String updated_at_v3;
        public String user_id;
        /**
         * Typed as the FriendStatus enum rather than a string.
         */
        public FriendStatus is_friend;

        public String zip_branch;
        public String zip_branch2;
        public String zip_parent;
        public String zip_parent2;

    }

    public static class UserBody {
        /**
         * The body holds a list, so one reply can carry several profiles. The list may be empty,
         * or null if never set.
         */
        public ArrayList<UserProfile> user;
    }

    public ResponseHeader header;
    public UserBody body;
}
