/*
 * Persists a user's server profile into the local user table and reads it back, each operation
 * deferred in an Rx Single until subscription. saveUser upserts the profile inside a transaction
 * on the database handed to a write action. It then blocks on a nested Single over a read action,
 * so the entity it emits is the row just stored. findUser is the lookup both stages share and
 * expects a database supplied by those actions. clearUser wipes the whole table.
 */
package app.course.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cache.sqlite.DbAction;
import app.cache.sqlite.OfflineDbHelper;
import app.db.user.OfflineUserEntity;
import app.login.ProfileResponse;

import app.util.StringUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

public class UserRepository {

    public OfflineDbHelper db;

    public UserRepository(Context context) {
        this.db = new OfflineDbHelper(context);
    }

    public Single<Boolean> clearUser() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
                db.write(new DbAction() {
                    @Override
                    public void process(SQLiteDatabase db) {
                        // No selection means every user row is deleted; the emitter gets true once
                        // delete returns.
                        db.delete("user", null, null);
                        emitter.onSuccess(true);
                    }
                });
            }
        });
    }

    /**
     * Subscribing performs the upsert and then the re-read. The caller receives the entity built
     * from the stored row, not the profile passed in, so trimmed or converted fields come back as
     * stored.
     */
    public Single<OfflineUserEntity> saveUser(final ProfileResponse profile) {
        return Single.create(new SingleOnSubscribe<OfflineUserEntity>() {
            @Override
            public void subscribe(final SingleEmitter<OfflineUserEntity> emitter) throws Exception {

                db.write(new DbAction() {
                    @Override
                    public void process(SQLiteDatabase db) {
                        // The lookup and the update or insert share this transaction, so they
                        // commit together only when setTransactionSuccessful is reached; otherwise
                        // endTransaction in finally rolls them back.
                        db.beginTransaction();
                        try {
                            ProfileResponse.UserProfile user = profile.body.user;

                            Timber.d("saveUser:id=" + user.user_id);
                            // The lookup only decides between update and insert below.
                            OfflineUserEntity userLocal = findUser(db, user.user_id);

                            ContentValues values = new ContentValues();
                            values.put("user_id", user.user_id);
                            // The trimWhitespace calls run text fields through StringUtils before they
                            // are stored.
                            values.put("dmstc_sch_dept_nm", StringUtils.trimWhitespace(user.dmstc_sch_dept_nm));
                            values.put("dmstc_sch_subj_nm", StringUtils.trimWhitespace(user.dmstc_sch_subj_nm));
                            values.put("icon_url", StringUtils.trimWhitespace(user.icon_url));
                            values.put("permission_f_1", user.permission_f_1);
                            values.put("permission_f_2", user.permission_f_2);
                            values.put("permission_f_3", user.permission_f_3);
                            values.put("permission_f_4", user.permission_f_4);
                            values.put("permission_f_5", user.permission_f_5);
                            // reced is stored through StringUtils.booleanToString rather than as the raw
                            // value.
                            values.put("reced", StringUtils.booleanToString(user.reced));
                            values.put("sch_grad_expctd_ym", StringUtils.trimWhitespace(user.sch_grad_expctd_ym));
                            values.put("univ_nm", StringUtils.trimWhitespace(user.univ_nm));

                            // A positive user_id on the lookup result means a row exists, and it
                            // is updated by that id. For example, an already stored id 42 updates
                            // where user_id = "42", while an unknown id inserts a new row.
                            if (userLocal.user_id > 0) {
                                db.update(
                                        "user", values,
                                        "user_id = ?",
                                        new String[]{String.valueOf(userLocal.user_id)});
                            } else {
                                db.insert("user", null, values);
                            }
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            Timber.e(e.getMessage());
                            // 失敗しても後続処理を実行する
                            emitter.onError(e);
                        }
                        finally {
                            db.endTransaction();
                        }
                    }
                });

                // The same id written above selects the row for the read-back.
                long user_id = profile.body.user.user_id;

                // 保存したデータを取得し直して返す
                OfflineUserEntity user = Single.<OfflineUserEntity>create(new SingleOnSubscribe<OfflineUserEntity>() {
                    @Override
                    public void subscribe(final SingleEmitter<OfflineUserEntity> emitter) throws Exception {
                        db.read(new DbAction() {
                            @Override
                            public void process(SQLiteDatabase db) {
                                try {
                                    OfflineUserEntity user = findUser(db, user_id);
                                    emitter.onSuccess(user);
                                } catch (Exception e) {
                                    Timber.d(e.getMessage());
                                    emitter.onError(e);
                                }
                            }
                        });
                    }
                }).blockingGet();

                // blockingGet above waits for the read action's emission. An error emitted there
                // is rethrown by blockingGet, leaving this subscribe as an error before this line
                // is reached.
                emitter.onSuccess(user);
            }
        });
    }

    // このメソッドはトランザクション内(readDb, writeDb)で呼び出すこと
    public final OfflineUserEntity findUser(SQLiteDatabase db, long userId) throws GeneralSecurityException, UnsupportedEncodingException {
        // The id is bound as a string argument, and all columns are selected for the
        // OfflineUserEntity cursor constructor.
        String selectQuery = "select * from user where user_id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId)});

        // The cursor must sit on the first row before the entity is built. With several matching
        // rows only the first is used; with none, an empty entity is returned rather than null.
        cursor.moveToFirst();
        OfflineUserEntity entity = (cursor.getCount() > 0) ? new OfflineUserEntity(cursor) : new OfflineUserEntity();
        cursor.close();
        return entity;
    }
}
