package app.data.repo;

import android.content.Context;

import app.cache.sqlite.UserCacheHelper;

import e.b.m;

import l.a.a_2;

public class UserCacheClearer {

    public UserCacheHelper helper;

    public UserCacheClearer(Context context) {
        helper = new UserCacheHelper(context);
    }

    /**
     * ユーザ情報をキャッシュDBから消す
     */
    public m<Boolean> clear() {
        return m.a(emitter -> helper.write(database -> {
            int count = database.delete("me", null, null);
            a_2.d.a("clearV2UsercacheRaw - db.delete: deleted raw count = " + count);
            emitter.a(true);
        }));
    }
}
