/*
 * Clears the cached user: on subscription, clear() deletes every row of the "me" table inside
 * UserCacheHelper's write callback, logs the deleted count and emits true, even when no rows were
 * removed.
 */
package app.data.repo;

import android.content.Context;

import app.cache.sqlite.UserCacheHelper;

import io.reactivex.Single;

import timber.log.Timber;

public class UserCacheClearer {

    public UserCacheHelper helper;

    public UserCacheClearer(Context context) {
        helper = new UserCacheHelper(context);
    }

    /**
     * ユーザ情報をキャッシュDBから消す
     */
    public Single<Boolean> clear() {
        return Single.create(emitter -> helper.write(database -> {
            int count = database.delete("me", null, null);
            Timber.d("clearV2UsercacheRaw - db.delete: deleted raw count = " + count);
            emitter.onSuccess(true);
        }));
    }
}
