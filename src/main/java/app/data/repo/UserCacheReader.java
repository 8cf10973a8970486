package app.data.repo;

import e.b.n;
import e.b.p;

public final class UserCacheReader implements p {

    private final LocalCacheStore store;

    // キャッシュDBから読み出した結果を emitter に渡す
    @Override
    public final void a(n emitter) {
        store.helper.read(database -> LocalCacheStore.readFromDatabase(emitter, database));
    }

    public UserCacheReader(LocalCacheStore store) {
        this.store = store;
    }
}
