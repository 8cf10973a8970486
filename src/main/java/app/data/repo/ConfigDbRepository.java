/*
 * Persists a one-row configs table through ConfigsDbHelper and exposes each operation as an RxJava
 * Single. saveConfig replaces the table contents with the config from a profile response. Each
 * update method rewrites some columns on every row, then issues a read through queryConfig so the
 * subscriber receives the stored row, or an empty ConfigEntity when there is none. loadConfig and
 * isConfigEmpty hand their subscription to separate SingleOnSubscribe classes that use the public
 * database field.
 */
package app.data.repo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ConfigResponse;
import app.db.timetable.ConfigEntity;
import app.cache.sqlite.ConfigsDbHelper;
import app.login.ProfileResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import timber.log.Timber;

public class ConfigDbRepository {
    /**
     * Public because ConfigEmptyCheck reaches the helper through this field.
     */
    public ConfigsDbHelper database;

    public ConfigDbRepository(Context context) {
        database = new ConfigsDbHelper(context);
    }

    /**
     * The delete and the insert share one transaction. If reading the response or inserting
     * throws, the transaction is not marked successful, and endTransaction rolls back the delete,
     * so the previous row remains.
     */
    public Single<ConfigEntity> saveConfig(ProfileResponse response) {
        return Single.create(emitter -> {
            database.write(db -> {
                db.beginTransaction();
                try {
                    // Clearing every row first keeps the table at a single config row, which
                    // queryConfig relies on by reading only the first.
                    db.delete("configs", null, null);
                    ConfigResponse.ConfigSettings cfg = response.body.config;
                    ContentValues values = new ContentValues();
                    values.put("year", Integer.valueOf(cfg.year));
                    values.put("term", Integer.valueOf(cfg.term));
                    values.put("extra_week", Long.valueOf(cfg.extra_week));
                    values.put("num", Long.valueOf(cfg.num));
                    values.put("background", cfg.background);
                    values.put("push_friend_email", Long.valueOf(cfg.push_friend_email));
                    values.put("push_friend_phone", Long.valueOf(cfg.push_friend_phone));
                    values.put("private_facebook", Integer.valueOf(cfg.private_facebook));
                    values.put("private_email", Integer.valueOf(cfg.private_email));
                    values.put("private_timetable", Integer.valueOf(cfg.private_timetable));
                    db.insert("configs", null, values);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d("ConfigDbRepository#save: e:" + e.getLocalizedMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
            });
            // This read is issued after the write call returns, so the emitted entity comes from
            // the database rather than from the response object.
            database.read(db -> queryConfig(emitter, db));
        });
    }

    public Single<ConfigEntity> loadConfig() {
        return Single.create(new UserCacheReader(this));
    }

    public Single<Boolean> isConfigEmpty() {
        return Single.create(new ConfigEmptyCheck(this));
    }

    public Single<ConfigEntity> updatePushFlags(int phone, int email) {
        return Single.create(emitter -> {
            database.write(db -> {
                ContentValues values = new ContentValues();
                values.put("push_friend_phone", Integer.valueOf(phone));
                values.put("push_friend_email", Integer.valueOf(email));
                // With a null where clause every row is updated. On an empty table nothing
                // changes, and queryConfig then emits a default entity.
                db.update("configs", values, null, null);
            });
            database.read(db -> queryConfig(emitter, db));
        });
    }

    public Single<ConfigEntity> updateExtraWeekAndNum(int extraWeek, int num) {
        return Single.create(emitter -> {
            database.write(db -> {
                ContentValues values = new ContentValues();
                values.put("extra_week", Integer.valueOf(extraWeek));
                values.put("num", Integer.valueOf(num));
                db.update("configs", values, null, null);
            });
            database.read(db -> queryConfig(emitter, db));
        });
    }

    /**
     * Emits exactly one value per call. When rows exist, it is built from the first row; otherwise
     * it is a default-constructed ConfigEntity, so callers never get an error for an empty table.
     */
    public static void queryConfig(SingleEmitter emitter, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select * from configs", null);
        // The cursor starts before the first row, so it must be moved before ConfigEntity reads
        // columns from it.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            ConfigEntity result = new ConfigEntity(cursor);
            emitter.onSuccess(result);
        } else {
            ConfigEntity result = new ConfigEntity();
            emitter.onSuccess(result);
        }
    }

    public Single<ConfigEntity> updatePrivateFlags(int timetable, int email) {
        return Single.create(emitter -> {
            database.write(db -> {
                ContentValues values = new ContentValues();
                values.put("private_timetable", Integer.valueOf(timetable));
                values.put("private_email", Integer.valueOf(email));
                db.update("configs", values, null, null);
            });
            database.read(db -> queryConfig(emitter, db));
        });
    }

    /**
     * The values are passed as Long here but as Integer in saveConfig. SQLite stores both as
     * integers, so the column contents are the same kind.
     */
    public Single<ConfigEntity> updateYearAndTerm(long year, long term) {
        return Single.create(emitter -> {
            database.write(db -> {
                ContentValues values = new ContentValues();
                values.put("year", Long.valueOf(year));
                values.put("term", Long.valueOf(term));
                db.update("configs", values, null, null);
            });
            database.read(db -> queryConfig(emitter, db));
        });
    }

    public Single<ConfigEntity> updateBackground(String imageData) {
        return Single.create(emitter -> {
            database.write(db -> {
                ContentValues values = new ContentValues();
                values.put("background", imageData);
                db.update("configs", values, null, null);
            });
            database.read(db -> queryConfig(emitter, db));
        });
    }

    /**
     * Succeeds from inside the write callback. Afterwards loadConfig-style reads see an empty
     * table, and checkConfigEmpty reports true.
     */
    public Single<Boolean> clearConfig() {
        return Single.create(emitter -> {
            database.write(db -> {
                db.delete("configs", null, null);
                emitter.onSuccess(true);
            });
        });
    }

    /**
     * Logs the year and term of the first row when one exists and emits false; otherwise it emits
     * true.
     */
    public static void checkConfigEmpty(SingleEmitter emitter, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select * from configs", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            ConfigEntity config = new ConfigEntity(cursor);
            StringBuilder sb = new StringBuilder();
            sb.append("isConfigDbEmpty: false ");
            sb.append("(configDb: year=" + config.year + ", term=" + config.term + ")");
            Timber.d(sb.toString());
            emitter.onSuccess(Boolean.valueOf(false));
        } else {
            Timber.d("isConfigDbEmpty: true");
            emitter.onSuccess(Boolean.valueOf(true));
        }
    }
}
