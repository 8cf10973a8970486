/*
 * Adapts a cache read to RxJava: each subscription runs a read on the repository's database and
 * passes the emitter and the database to ConfigDbRepository.queryConfig.
 */
package app.data.repo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class UserCacheReader implements SingleOnSubscribe {

    private final ConfigDbRepository store;

    // キャッシュDBから読み出した結果を emitter に渡す
    @Override
    public final void subscribe(SingleEmitter emitter) {
        store.database.read(database -> ConfigDbRepository.queryConfig(emitter, database));
    }

    public UserCacheReader(ConfigDbRepository store) {
        this.store = store;
    }
}
