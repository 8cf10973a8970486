/*
 * Turns one stored user row into an immutable user value, or provides an empty default user. Most
 * text columns are stored encrypted and go through StringUtils.decrypt as they are read. Ids, the
 * user type, the linked flag, the five permission flags and the password blob are read as stored.
 * The auth expiry is decrypted first and then parsed into a Date. Every field is final, so a new
 * field has to be assigned in both constructors.
 */
package app.db.timetable;

import android.database.Cursor;

import app.model.type.UserType;
import app.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class UserEntity {
    public static final int LONG_AS_FALSE = 0;
    public static final int LONG_AS_TRUE = 1;

    public static final String DMSTC_FRGN_SCH_DIV_CD_DMSTC = "00";
    public static final String DMSTC_FRGN_SCH_DIV_CD_FRGN = "01";

    public final long user_id;

    public final UserType userType;
    public final String account_name;
    public final String handleName;
    public final String icon_url;
    public final String large_icon_url;
    public final String middle_icon_url;
    public final String small_icon_url;
    public final String email;
    public final String caldaza_id;

    public final long univ_id;
    public final String univ_name;

    /**
     * Never loaded from the row: both constructors set it to the empty string. The stored password
     * exists only as the encrypted_pw blob.
     */
    public final String password;
    public final String mail_addr;
    public final String take_course_num;
    public final String authToken;
    public final Date authTokenExpire;

    /**
     * Holds the bytes of the encrypted_pw column exactly as stored, with no decryption here. A
     * default user gets an empty array.
     */
    public final byte[] encrypted_pw;

    public final String lastname_katakana;
    public final String firstname_katakana;

    public final String lastname;
    public final String firstname;
    public final String prefecture_name;
    public final String enrollment_div_cd;
    public final String enrollment_div_nm;
    public final String dmstc_sch_subj_nm;
    public final String dmstc_sch_dept_nm;
    public final String dmstc_sch_dept_cd;
    public final String dmstc_sch_subj_cd;
    public final String real_mem_reg_dt;
    public final String expected_grad_year_month;
    /**
     * Read as a plain long from the recnavic_lnkd column, without decryption.
     */
    public final long recnavic_linked_flag;
    public final String permission_f_01;
    public final String permission_f_02;
    public final String permission_f_03;
    public final String permission_f_04;
    public final String permission_f_05;
    public final String dmstc_frgn_sch_div_cd;
    public final String dmstc_sch_cd;
    public final String frgn_sch_nm;
    public final String frgn_sch_cntry_cd;
    public final String frgn_sch_dept_nm;
    public final String frgn_sch_subj_nm;

    public final String updated_at_v2;
    public final String created_at_v2;
    public final String updated_at_v3;
    public final String created_at_v3;
    public final String updated_at_univ_id_by_rnc;

    /**
     * The cursor must sit on a row. The declared checked exceptions can only come from the
     * StringUtils calls. If any of them is thrown, construction stops and no entity exists, so
     * callers must handle the exception and cannot get a partly filled user.
     */
    public UserEntity(Cursor c) throws ParseException, GeneralSecurityException, UnsupportedEncodingException {

        user_id = c.getLong(
                c.getColumnIndex("user_id")
        );


        Timber.d("UserEnetity(cursor)-user_id = " + user_id);


        // The stored integer becomes a UserType through UserType.valueof. The default constructor
        // uses RID instead.
        int dbValue = c.getInt(c.getColumnIndex("user_type"));
        userType = UserType.valueof(dbValue);

        // Several fields read columns with other names: handleName from handle_name, univ_id and
        // univ_name from university_id and university_name, lastname and firstname from last_name
        // and first_name, expected_grad_year_month from expctd_grad_ym. Keep each pair in step
        // when renaming either side.
        account_name = StringUtils.decrypt(c.getString(c.getColumnIndex("account_name")));

        handleName = StringUtils.decrypt(c.getString(c.getColumnIndex("handle_name")));

        icon_url = StringUtils.decrypt(c.getString(c.getColumnIndex("icon_url")));

        large_icon_url = StringUtils.decrypt(c.getString(c.getColumnIndex("large_icon_url")));

        middle_icon_url = StringUtils.decrypt(c.getString(c.getColumnIndex("middle_icon_url")));

        small_icon_url = StringUtils.decrypt(c.getString(c.getColumnIndex("small_icon_url")));

        email = StringUtils.decrypt(c.getString(c.getColumnIndex("email")));

        Timber.d("UserEntity() encrypted caldaza_id = " + c.getString(c.getColumnIndex("caldaza_id")));
        // caldaza_id is stored encrypted and held here in decrypted form.
        caldaza_id = StringUtils.decrypt(
                c.getString(
                        c.getColumnIndex("caldaza_id")
                )
        );

        // university_id is a plain integer column read without decryption, unlike university_name
        // on the next line.
        univ_id = c.getLong(c.getColumnIndex("university_id"));

        univ_name = StringUtils.decrypt(c.getString(c.getColumnIndex("university_name")));
        password = "";

        Timber.d("UserEntity() password = ''");

        encrypted_pw = c.getBlob(c.getColumnIndex("encrypted_pw"));

        take_course_num = StringUtils.decrypt(c.getString(c.getColumnIndex("take_course_num")));

        updated_at_v2 = StringUtils.decrypt(c.getString(c.getColumnIndex("updated_at_v2")));

        created_at_v2 = StringUtils.decrypt(c.getString(c.getColumnIndex("created_at_v2")));

        recnavic_linked_flag = c.getLong(c.getColumnIndex("recnavic_lnkd"));
        // The name and school columns from here down are each decrypted separately. A single
        // column that fails to decrypt throws and fails the whole row.
        lastname = StringUtils.decrypt(c.getString(c.getColumnIndex("last_name")));
        firstname = StringUtils.decrypt(c.getString(c.getColumnIndex("first_name")));
        lastname_katakana = StringUtils.decrypt(c.getString(c.getColumnIndex("last_name_kata")));
        firstname_katakana = StringUtils.decrypt(c.getString(c.getColumnIndex("first_name_kata")));
        mail_addr = StringUtils.decrypt(c.getString(c.getColumnIndex("mail_addr")));
        enrollment_div_cd = StringUtils.decrypt(c.getString(c.getColumnIndex("enrollment_div_cd")));
        dmstc_frgn_sch_div_cd = StringUtils.decrypt(c.getString(c.getColumnIndex("dmstc_frgn_sch_div_cd")));
        dmstc_sch_cd = StringUtils.decrypt(c.getString(c.getColumnIndex("dmstc_sch_cd")));
        dmstc_sch_dept_cd = StringUtils.decrypt(c.getString(c.getColumnIndex("dmstc_sch_dept_cd")));
        dmstc_sch_subj_cd = StringUtils.decrypt(c.getString(c.getColumnIndex("dmstc_sch_subj_cd")));
        frgn_sch_cntry_cd = StringUtils.decrypt(c.getString(c.getColumnIndex("frgn_sch_cntry_cd")));
        frgn_sch_nm = StringUtils.decrypt(c.getString(c.getColumnIndex("frgn_sch_nm")));
        frgn_sch_dept_nm = StringUtils.decrypt(c.getString(c.getColumnIndex("frgn_sch_dept_nm")));
        frgn_sch_subj_nm = StringUtils.decrypt(c.getString(c.getColumnIndex("frgn_sch_subj_nm")));
        expected_grad_year_month = StringUtils.decrypt(c.getString(c.getColumnIndex("expctd_grad_ym")));

        // Read as stored text with no decryption, unlike the columns around them. The columns end
        // in 1 to 5, while the fields end in 01 to 05.
        permission_f_01 = c.getString(c.getColumnIndex("permission_f_1"));
        permission_f_02 = c.getString(c.getColumnIndex("permission_f_2"));
        permission_f_03 = c.getString(c.getColumnIndex("permission_f_3"));
        permission_f_04 = c.getString(c.getColumnIndex("permission_f_4"));
        permission_f_05 = c.getString(c.getColumnIndex("permission_f_5"));

        Timber.d("UserEntity() permision_f_01 = " + permission_f_01);

        // prefecture_name is stored encrypted, like the other profile text columns (UserProfileStore).
        prefecture_name = StringUtils.decrypt(
                c.getString(c.getColumnIndex(
                        "prefecture_name")
                )
        );
        enrollment_div_nm = StringUtils.decrypt(c.getString(c.getColumnIndex("enrollment_div_nm")));
        dmstc_sch_dept_nm = StringUtils.decrypt(c.getString(c.getColumnIndex("dmstc_sch_dept_nm")));
        dmstc_sch_subj_nm = StringUtils.decrypt(c.getString(c.getColumnIndex("dmstc_sch_subj_nm")));
        updated_at_v3 = StringUtils.decrypt(c.getString(c.getColumnIndex("updated_at_v3")));
        created_at_v3 = StringUtils.decrypt(c.getString(c.getColumnIndex("created_at_v3")));
        real_mem_reg_dt = StringUtils.decrypt(c.getString(c.getColumnIndex("real_mem_reg_dt")));

        Timber.d("UserEntity(): AUTHTOKEN = <redacted>");
        // The token is decrypted like the profile columns and is held decrypted in this field.
        authToken = StringUtils.decrypt(
                c.getString(
                        c.getColumnIndex("auth_token"))
        );

        Timber.d("UserEntity(): AUTHEXPIRES = " + c.getString(c.getColumnIndex("auth_expires")));
        // Two steps run in order: decrypt the auth_expires text, then parse it with
        // StringUtils.parseDateTime. A failure in either step ends construction.
        authTokenExpire = StringUtils.parseDateTime(
                StringUtils.decrypt(
                        c.getString(
                                c.getColumnIndex("auth_expires"))
                )
        );

        // Decrypted like the v2 and v3 timestamp columns.
        updated_at_univ_id_by_rnc = StringUtils.decrypt(c.getString(c.getColumnIndex("updated_at_univ_id_by_rnc")));

    }

    /**
     * Builds an empty user: ids 0, user type RID, every text field "", permission flags "0", an
     * empty password blob, and an auth expiry equal to the moment of construction.
     */
    public UserEntity() {
        Calendar calendar = Calendar.getInstance();

        user_id = 0L;

        userType = UserType.RID;
        account_name = "";
        handleName = "";

        icon_url = "";

        large_icon_url = "";

        middle_icon_url = "";

        small_icon_url = "";

        email = "";
        caldaza_id = "";

        univ_id = 0L;
        univ_name = "";

        password = "";
        encrypted_pw = new byte[]{};

        take_course_num = "";
        updated_at_v2 = "";
        created_at_v2 = "";

        authToken = "";

        // Calendar.getInstance holds the current time, so the expiry equals the moment this
        // constructor ran.
        authTokenExpire = new Date(calendar.getTimeInMillis());
        recnavic_linked_flag = 0L;
        lastname = "";
        firstname = "";
        lastname_katakana = "";
        firstname_katakana = "";
        mail_addr = "";
        enrollment_div_cd = "";
        dmstc_frgn_sch_div_cd = "";
        dmstc_sch_cd = "";
        dmstc_sch_dept_cd = "";
        dmstc_sch_subj_cd = "";
        frgn_sch_cntry_cd = "";
        frgn_sch_nm = "";
        frgn_sch_dept_nm = "";
        frgn_sch_subj_nm = "";
        expected_grad_year_month = "";
        // Permission flags default to the text "0", not "", the same as OfflineUserEntity's
        // defaults.
        permission_f_01 = "0";
        permission_f_02 = "0";
        permission_f_03 = "0";
        permission_f_04 = "0";
        permission_f_05 = "0";
        prefecture_name = "";
        enrollment_div_nm = "";
        dmstc_sch_dept_nm = "";
        dmstc_sch_subj_nm = "";
        updated_at_v3 = "";
        created_at_v3 = "";
        real_mem_reg_dt = "";
        updated_at_univ_id_by_rnc = "";
    }
}
