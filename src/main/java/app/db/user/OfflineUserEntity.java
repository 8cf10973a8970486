/*
 * Turns one offline-user row into a mutable user summary, or provides an empty default. Unlike
 * UserEntity, every text column is read as stored with no decryption. Only reced goes through a
 * conversion, StringUtils.parseBoolean. Fields are public and not final, so callers can change
 * them after construction.
 */
package app.db.user;

import android.database.Cursor;

import app.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

public class OfflineUserEntity {
    public long user_id;
    public String univ_nm;
    public String dmstc_sch_dept_nm;
    public String dmstc_sch_subj_nm;
    public boolean reced;
    public String private_status;
    public String icon_url;
    public String sch_grad_expctd_ym;
    public String permission_f_1;
    public String permission_f_2;
    public String permission_f_3;
    public String permission_f_4;
    public String permission_f_5;

    public OfflineUserEntity(Cursor cursor) throws GeneralSecurityException, UnsupportedEncodingException {

        // The cursor must sit on a row. Each column read here has the same name as its field.
        user_id = cursor.getLong(
                cursor.getColumnIndex("user_id")
        );

        dmstc_sch_dept_nm = cursor.getString(cursor.getColumnIndex("dmstc_sch_dept_nm"));

        dmstc_sch_subj_nm = cursor.getString(cursor.getColumnIndex("dmstc_sch_subj_nm"));

        // reced is stored as text and turned into a boolean by StringUtils.parseBoolean.
        reced = StringUtils.parseBoolean(

                cursor.getString(
                        cursor.getColumnIndex("reced")
                )
        );

        univ_nm = cursor.getString(cursor.getColumnIndex("univ_nm"));

        icon_url = cursor.getString(cursor.getColumnIndex("icon_url"));

        sch_grad_expctd_ym = cursor.getString(cursor.getColumnIndex("sch_grad_expctd_ym"));


        // Permission flags stay as text. The fields here end in 1 to 5, while UserEntity's fields
        // end in 01 to 05, though both read the columns permission_f_1 to permission_f_5.
        permission_f_1 = cursor.getString(

                cursor.getColumnIndex("permission_f_1")

        );

        permission_f_2 = cursor.getString(

                cursor.getColumnIndex("permission_f_2")

        );

        permission_f_3 = cursor.getString(

                cursor.getColumnIndex("permission_f_3")

        );

        permission_f_4 = cursor.getString(

                cursor.getColumnIndex("permission_f_4")

        );

        permission_f_5 = cursor.getString(

                cursor.getColumnIndex("permission_f_5")

        );

        Timber.d("UserOfflineEntity:id=" + user_id);

    }

    /**
     * Empty defaults: id 0, reced false, text fields "" and permission flags "0".
     */
    public OfflineUserEntity() {

        user_id = 0L;
        dmstc_sch_dept_nm = "";
        dmstc_sch_subj_nm = "";
        reced = false;
        univ_nm = "";
        private_status = "";
        icon_url = "";
        sch_grad_expctd_ym = "";
        permission_f_1 = "0";
        permission_f_2 = "0";
        permission_f_3 = "0";
        permission_f_4 = "0";
        permission_f_5 = "0";
    }
}
