/*
 * Keeps the signed-in user's profile as a row of the "me" table in a SQLite cache, and each
 * instance method returns an RxJava Single. The save and update methods build ContentValues,
 * passing most text fields through StringUtils.encrypt, run them inside helper.write, and then
 * call helper.read with readUser. As a result the subscriber receives the row as read back from
 * the table, not the object that was passed in. saveV3 replaces the whole row. saveProfileV3,
 * updateAuthExpires and updateIconUrls only update the columns of rows that already exist, so they
 * store nothing until saveV3 has inserted one.
 */
package app.data.repo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ImageResponse;
import app.db.timetable.UserEntity;
import app.cache.sqlite.UserCacheDbHelper;
import app.login.ProfileResponse;
import app.login.UserInfoResponse;
import app.login.UserResponse;
import app.model.type.UserType;

import app.util.StringUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.ParseException;

public class UserProfileStore {

    /**
     * Every Single below runs its database work through this helper's write and read callbacks.
     */
    public UserCacheDbHelper helper;

    public UserProfileStore(Context context) {
        helper = new UserCacheDbHelper(context);
    }

    // -------------------------------------------------------------------------------------------
    // getter
    // -------------------------------------------------------------------------------------------

    public Single<UserEntity> getUser() {
//        ● キャッシュDBからのユーザ情報取得のケース
//        ・DBに情報があった場合はそのまま返す
//        ・DBに情報がない場合は空のモデルを返す
//        ・例外が起きた場合はエラーを返す
        return Single.create(new ConfigReaderSubscriber(this));
    }

    /**
     * Completes the emitter once. It emits a UserEntity built from the first row when the table
     * has any rows, an empty UserEntity when it has none, and onError if building the entity
     * throws one of the three checked exceptions. Every save and update method below ends by
     * calling this through helper.read.
     */
    public static void readUser(SingleEmitter emitter, SQLiteDatabase database) {
        try {
            UserEntity response;
            // select * returns every row but only the first is used; saveV3 deletes all rows
            // before inserting its one, so normally there is only one.
            Cursor cursor = database.rawQuery("select * from me", null);
            try {
            // moveToFirst returns false on an empty cursor and that result is ignored; the count
            // check below decides the case, so the cursor constructor only runs when a row is
            // positioned.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                Timber.d("getUser:" + cursor.getLong(cursor.getColumnIndex("user_id")));
                // Building a UserEntity, here or in the empty branch, is the only step in this try
                // that can raise the checked exceptions caught below.
                response = new UserEntity(cursor);
            } else {
                Timber.d("getUser:cursor is null");
                // An empty table is not an error: the caller gets a blank UserEntity, for example
                // right after clear() deletes the row.
                response = new UserEntity();
            }
            } finally {
                // Closing in finally releases the cursor even when the UserEntity constructor
                // throws; the emitter is signalled only after the close.
                cursor.close();
            }
            emitter.onSuccess(response);

        } catch (ParseException | GeneralSecurityException | UnsupportedEncodingException e) {
            // Unchecked exceptions, such as a SQLite error from rawQuery, are not caught here and
            // propagate out of readUser to whatever invoked it.
            emitter.onError(e);
        }
    }

    // -------------------------------------------------------------------------------------------
    // put
    // -------------------------------------------------------------------------------------------

    /**
     * 取得したユーザ情報でキャッシュDBのユーザ情報を更新する
     * image があれば画像URLはそちらを使う
     * return : 更新後に cache から読み出したデータ
     */
    public Single<UserEntity> saveProfileV3(UserInfoResponse profile, ImageResponse image) {
        Timber.d("saveProfileV3(): return single");

        // The Single is cold: nothing is written until it is subscribed, and each subscription
        // repeats both the update and the read.
        return Single.create(emitter -> {
            helper.write(database -> {
                try {
                    // Expects profile.body.user to be non-null; a NullPointerException here is not
                    // handled by the GeneralSecurityException catch.
                    UserInfoResponse.UserDetail user = profile.body.user;
                    // Only the columns put here change. auth_token, auth_expires, caldaza_id,
                    // user_type, password and encrypted_pw are not listed, so the values saveV3
                    // stored for them are kept.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("user_id", user.user_id);
                    contentValues.put("recnavic_lnkd", user.reced);
                    contentValues.put("handle_name", StringUtils.encrypt(user.handle_name));
                    Timber.d("saveProfileV3() Rx: put(HANDLE_NAME, " + user.handle_name + ")");
                    contentValues.put("account_name", StringUtils.encrypt(user.account_name));
                    contentValues.put("email", StringUtils.encrypt(user.email));
                    contentValues.put("university_id", user.univ_id);
                    contentValues.put("university_name", StringUtils.encrypt(user.univ_nm));
                    Timber.d("saveProfileV3() Rx: put(UNIVERSITY_NAME, " + user.univ_nm + ")");

                    // When image is non-null, its org, small, middle and large URLs are stored
                    // instead of the profile's; org goes to icon_url. Passing null keeps the
                    // profile's own icon URLs.
                    if (image != null) {
                        contentValues.put("icon_url", StringUtils.encrypt(image.body.image.org));
                        contentValues.put("small_icon_url", StringUtils.encrypt(image.body.image.small));
                        contentValues.put("middle_icon_url", StringUtils.encrypt(image.body.image.middle));
                        contentValues.put("large_icon_url", StringUtils.encrypt(image.body.image.large));
                    } else {
                        contentValues.put("icon_url", StringUtils.encrypt(user.icon_url));
                        contentValues.put("small_icon_url", StringUtils.encrypt(user.small_icon_url));
                        contentValues.put("middle_icon_url", StringUtils.encrypt(user.middle_icon_url));
                        contentValues.put("large_icon_url", StringUtils.encrypt(user.large_icon_url));
                    }
                    contentValues.put("take_course_num", StringUtils.encrypt(user.take_course_num));
                    contentValues.put("created_at_v2", StringUtils.encrypt(user.created_at_v2));
                    contentValues.put("updated_at_v2", StringUtils.encrypt(user.updated_at_v2));
                    contentValues.put("last_name", StringUtils.encrypt(user.lst_nm));
                    contentValues.put("first_name", StringUtils.encrypt(user.fst_nm));
                    contentValues.put("last_name_kata", StringUtils.encrypt(user.lst_nm_katakana));
                    contentValues.put("first_name_kata", StringUtils.encrypt(user.fst_nm_katakana));
                    contentValues.put("mail_addr", StringUtils.encrypt(user.mail_addr));
                    contentValues.put("enrollment_div_cd", StringUtils.encrypt(user.enrlmnt_div_cd));

                    contentValues.put("dmstc_frgn_sch_div_cd", StringUtils.encrypt(user.dmstc_frgn_sch_div_cd));
                    contentValues.put("dmstc_sch_cd", StringUtils.encrypt(user.dmstc_sch_cd));
                    contentValues.put("dmstc_sch_dept_cd", StringUtils.encrypt(user.dmstc_sch_dept_cd));
                    contentValues.put("dmstc_sch_subj_cd", StringUtils.encrypt(user.dmstc_sch_subj_cd));
                    contentValues.put("frgn_sch_cntry_cd", StringUtils.encrypt(user.frgn_sch_cntry_cd));
                    contentValues.put("frgn_sch_nm", StringUtils.encrypt(user.frgn_sch_nm));
                    contentValues.put("frgn_sch_dept_nm", StringUtils.encrypt(user.frgn_sch_dept_nm));
                    contentValues.put("frgn_sch_subj_nm", StringUtils.encrypt(user.frgn_sch_subj_nm));
                    contentValues.put("expctd_grad_ym", StringUtils.encrypt(user.sch_grad_expctd_ym));
                    // 未設定のフラグは "false" として保存する
                    if (user.permission_f_1 == null) user.permission_f_1 = "false";
                    // Each null default is also written back into the profile object, so the
                    // caller's UserDetail is changed. The flags are stored as plain text, without
                    // StringUtils.encrypt.
                    contentValues.put("permission_f_1", user.permission_f_1);
                    if (user.permission_f_2 == null) user.permission_f_2 = "false";
                    contentValues.put("permission_f_2", user.permission_f_2);
                    if (user.permission_f_3 == null) user.permission_f_3 = "false";
                    contentValues.put("permission_f_3", user.permission_f_3);
                    if (user.permission_f_4 == null) user.permission_f_4 = "false";
                    contentValues.put("permission_f_4", user.permission_f_4);
                    if (user.permission_f_5 == null) user.permission_f_5 = "false";
                    contentValues.put("permission_f_5", user.permission_f_5);
                    contentValues.put("prefecture_name", StringUtils.encrypt(user.prefecture_name));
                    contentValues.put("enrollment_div_nm", StringUtils.encrypt(user.enrlmnt_div_nm));
                    contentValues.put("dmstc_sch_dept_nm", StringUtils.encrypt(user.dmstc_sch_dept_nm));
                    contentValues.put("dmstc_sch_subj_nm", StringUtils.encrypt(user.dmstc_sch_subj_nm));
                    Timber.d("saveProfileV3() Rx: put(ENROLLMENT_DIV_NM, " + user.enrlmnt_div_nm + ")");
                    Timber.d("saveProfileV3() Rx: put(DMSTC_SCH_DEPT_NM, " + user.dmstc_sch_dept_nm + ")");
                    Timber.d("saveProfileV3() Rx: put(DMSTC_SCH_SUBJ_NM, " + user.dmstc_sch_subj_nm + ")");
                    contentValues.put("created_at_v3", StringUtils.encrypt(user.created_at_v3));
                    contentValues.put("updated_at_v3", StringUtils.encrypt(user.updated_at_v3));
                    contentValues.put("real_mem_reg_dt", StringUtils.encrypt(user.real_mem_reg_dt));
                    contentValues.put("updated_at_univ_id_by_rnc", StringUtils.encrypt(user.updated_at_univ_id_by_rnc));
                    // A null where clause updates every row of "me", and the returned count is
                    // ignored. On an empty table, for example before saveV3 or after clear(),
                    // nothing is stored and the read below emits an empty UserEntity.
                    database.update("me", contentValues, null, null);

                } catch (GeneralSecurityException e) {
                    // Only GeneralSecurityException from StringUtils.encrypt is caught. When it
                    // happens, update is never reached and the row keeps its previous values.
                    emitter.onError(e);
                }
            });
            // Called after the write call so that the emitted UserEntity is built from the stored
            // row, not copied from the profile argument.
            helper.read(database -> readUser(emitter, database));
        });
    }

    /**
     * ユーザ情報をキャッシュDBに保存する
     * return : 保存後に cache から読み出したデータ
     */
    public Single<UserEntity> saveV3(ProfileResponse login,
                                String caldazaId,
                                UserType user_type,
                                byte[] password) {
        // login.body.user is dereferenced here, when saveV3 is called and outside the Single, so a
        // missing user throws to the caller rather than reaching the emitter.
        Timber.d("saveV3(): caldazaId=" + caldazaId + " login.body.user.user_id = " + login.body.user.user_id);

        // データベースからレスポンスを読み出す
        return Single.create(emitter -> {
            helper.write(database -> {
                // The delete and the insert share one transaction. If anything throws before
                // setTransactionSuccessful, endTransaction in the finally rolls both back and the
                // previous row remains.
                database.beginTransaction();
                try {
                    // Userテーブルの内容を消して、モデルのデータを入れる
                    database.delete("me", null, null);

                    ProfileResponse.UserProfile user = login.body.user;
                    Timber.d("saveV3()-Single-helper.write(): " + user.toString());
                    ContentValues contentValues = new ContentValues();
                    // The row is built from scratch, so any column not put here is left NULL or at
                    // its column default after the insert.
                    contentValues.put("auth_token", StringUtils.encrypt(user.auth_token));
                    contentValues.put("auth_expires", StringUtils.encrypt(user.auth_expires_at));
                    contentValues.put("user_id", user.user_id);
                    contentValues.put("recnavic_lnkd", user.reced);
                    contentValues.put("caldaza_id", StringUtils.encrypt(caldazaId));
                    // The cast to long selects ContentValues.put(String, Long); the stored number
                    // is whatever UserType.toInt returns.
                    contentValues.put("user_type", (long) user_type.toInt());
                    contentValues.put("handle_name", StringUtils.encrypt(user.handle_name));
                    contentValues.put("account_name", StringUtils.encrypt(user.account_name));
                    contentValues.put("email", StringUtils.encrypt(user.email));
                    // The password bytes are stored twice: decoded as UTF-16 text in password, and
                    // unchanged as a blob in encrypted_pw. The decoding reads each byte pair as
                    // one char, big-endian unless a byte-order mark says otherwise, so {0x00,
                    // 0x41} becomes "A" and a trailing odd byte becomes U+FFFD. The charset name
                    // is what makes UnsupportedEncodingException possible here.
                    contentValues.put("password", new String(password, "UTF-16"));
                    contentValues.put("encrypted_pw", password);
                    contentValues.put("university_id", user.univ_id);
                    contentValues.put("university_name", StringUtils.encrypt(user.univ_nm));

                    contentValues.put("icon_url", StringUtils.encrypt(user.icon_url));
                    contentValues.put("small_icon_url", StringUtils.encrypt(user.small_icon_url));
                    contentValues.put("middle_icon_url", StringUtils.encrypt(user.middle_icon_url));
                    contentValues.put("large_icon_url", StringUtils.encrypt(user.large_icon_url));
                    contentValues.put("take_course_num", StringUtils.encrypt(user.take_course_num));
                    contentValues.put("created_at_v2", StringUtils.encrypt(user.created_at_v2));
                    contentValues.put("updated_at_v2", StringUtils.encrypt(user.updated_at_v2));
                    contentValues.put("last_name", StringUtils.encrypt(user.lst_nm));
                    contentValues.put("first_name", StringUtils.encrypt(user.fst_nm));
                    contentValues.put("last_name_kata", StringUtils.encrypt(user.lst_nm_katakana));
                    contentValues.put("first_name_kata", StringUtils.encrypt(user.fst_nm_katakana));
                    contentValues.put("mail_addr", StringUtils.encrypt(user.mail_addr));
                    contentValues.put("enrollment_div_cd", StringUtils.encrypt(user.enrlmnt_div_cd));

                    contentValues.put("dmstc_frgn_sch_div_cd", StringUtils.encrypt(user.dmstc_frgn_sch_div_cd));
                    contentValues.put("dmstc_sch_cd", StringUtils.encrypt(user.dmstc_sch_cd));
                    contentValues.put("dmstc_sch_dept_cd", StringUtils.encrypt(user.dmstc_sch_dept_cd));
                    contentValues.put("dmstc_sch_subj_cd", StringUtils.encrypt(user.dmstc_sch_subj_cd));
                    contentValues.put("expctd_grad_ym", StringUtils.encrypt(user.sch_grad_expctd_ym));
                    // 未設定のフラグは "1" として保存する
                    if (user.permission_f_1 == null) user.permission_f_1 = "1";
                    // saveProfileV3 defaults a missing flag to "false", but here a missing flag is
                    // stored as "1". Both methods also write the default back into the response
                    // object.
                    contentValues.put("permission_f_1", user.permission_f_1);
                    if (user.permission_f_2 == null) user.permission_f_2 = "1";
                    contentValues.put("permission_f_2", user.permission_f_2);
                    if (user.permission_f_3 == null) user.permission_f_3 = "1";
                    contentValues.put("permission_f_3", user.permission_f_3);
                    if (user.permission_f_4 == null) user.permission_f_4 = "1";
                    contentValues.put("permission_f_4", user.permission_f_4);
                    if (user.permission_f_5 == null) user.permission_f_5 = "1";
                    contentValues.put("permission_f_5", user.permission_f_5);
                    contentValues.put("prefecture_name", StringUtils.encrypt(user.prefecture_name));
                    contentValues.put("enrollment_div_nm", StringUtils.encrypt(user.enrlmnt_div_nm));
                    contentValues.put("dmstc_sch_dept_nm", StringUtils.encrypt(user.dmstc_sch_dept_nm));
                    contentValues.put("dmstc_sch_subj_nm", StringUtils.encrypt(user.dmstc_sch_subj_nm));
                    contentValues.put("frgn_sch_cntry_cd", StringUtils.encrypt(user.frgn_sch_cntry_cd));
                    contentValues.put("frgn_sch_nm", StringUtils.encrypt(user.frgn_sch_nm));
                    contentValues.put("frgn_sch_dept_nm", StringUtils.encrypt(user.frgn_sch_dept_nm));
                    contentValues.put("frgn_sch_subj_nm", StringUtils.encrypt(user.frgn_sch_subj_nm));
                    contentValues.put("created_at_v3", StringUtils.encrypt(user.created_at_v3));
                    contentValues.put("updated_at_v3", StringUtils.encrypt(user.updated_at_v3));
                    contentValues.put("real_mem_reg_dt", StringUtils.encrypt(user.real_mem_reg_dt));
                    contentValues.put("updated_at_univ_id_by_rnc", StringUtils.encrypt(user.updated_at_univ_id_by_rnc));
                    // insert adds the one replacement row; the row id it returns is not used.
                    database.insert("me", null, contentValues);
                    database.setTransactionSuccessful();

                } catch (Exception e) {
                    // Catches any Exception, including UnsupportedEncodingException from the
                    // UTF-16 decoding and GeneralSecurityException from StringUtils.encrypt. The
                    // transaction is then left unmarked, so endTransaction discards the delete as
                    // well.
                    emitter.onError(e);
                } finally {
                    database.endTransaction();
                }
            });
            // Runs after the write callback is issued, so a successful save emits the newly
            // inserted row as read back through readUser.
            helper.read(database -> readUser(emitter, database));
        });
    }

    /**
     * Changes only the auth_expires column of every existing row, leaving the token and profile
     * fields as they are, then emits the row read back. With an empty table the update has no
     * effect and an empty UserEntity is emitted.
     */
    public Single<UserEntity> updateAuthExpires(UserResponse login) {

        // データベースからレスポンスを読み出す
        return Single.create(emitter -> {
            helper.write(database -> {
                try {
                    ContentValues contentValues = new ContentValues();
                    // Only auth_expires_at is taken from the response, and login.body.user must be
                    // non-null.
                    contentValues.put("auth_expires", StringUtils.encrypt(login.body.user.auth_expires_at));
                    database.update("me", contentValues, null, null);

                } catch (GeneralSecurityException e) {
                    emitter.onError(e);
                }
            });
            helper.read(database -> readUser(emitter, database));
        });
    }

    /**
     * 新しい画像URLをセットする
     * helper.write(database のなかで update
     * return : cache から読み出したデータ
     * exception :       emitter.onError(e);
     */
    public Single<UserEntity> updateIconUrls(ImageResponse data) {
        return Single.create(emitter -> {
            helper.write(database -> {
                try {
                    ContentValues contentValues = new ContentValues();
                    // A null data skips the update entirely, but the current row is still read and
                    // emitted, so the caller gets the unchanged user rather than an error.
                    if (data != null) {
                        contentValues.put("icon_url", StringUtils.encrypt(data.body.image.org));
                        contentValues.put("small_icon_url", StringUtils.encrypt(data.body.image.small));
                        contentValues.put("middle_icon_url", StringUtils.encrypt(data.body.image.middle));
                        contentValues.put("large_icon_url", StringUtils.encrypt(data.body.image.large));
                        // As in saveProfileV3's image branch, org goes to icon_url and each size
                        // to its own column. The update applies to every row because the where
                        // clause is null.
                        database.update("me", contentValues, null, null);
                    }

                } catch (GeneralSecurityException e) {
                    emitter.onError(e);
                }
            });
            helper.read(database -> readUser(emitter, database));
        });
    }


    // -------------------------------------------------------------------------------------------
    // clear
    // -------------------------------------------------------------------------------------------

    /**
     * ユーザ情報をキャッシュDBから消す
     * return : 成功時 true
     */
    public Single<Boolean> clear() {
        // Deletes every row and emits true once delete returns, whether or not a row existed.
        // Unlike the save and update methods, it does not read the table back afterwards.
        return Single.create(emitter -> helper.write(database -> {
            database.delete("me", null, null);
            emitter.onSuccess(true);
        }));
    }
}
