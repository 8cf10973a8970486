/*
 * Bridges a subscription to UserProfileStore.readUser by handing the emitter into a read callback
 * on the store's helper, so each subscriber triggers one read.
 */
package app.data.repo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ConfigReaderSubscriber implements SingleOnSubscribe {
    private final UserProfileStore storeRef;

    public ConfigReaderSubscriber(UserProfileStore repository) {
        this.storeRef = repository;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        storeRef.helper.read(db -> UserProfileStore.readUser(emitter, db));
    }
}
