/*
 * Adapts ConfigDbRepository.checkConfigEmpty to SingleOnSubscribe, so each subscription runs the
 * check once inside a read callback on the repository's database helper.
 */
package app.data.repo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ConfigEmptyCheck implements SingleOnSubscribe<Boolean> {
    private final ConfigDbRepository repository;

    public ConfigEmptyCheck(ConfigDbRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        repository.database.read(db -> ConfigDbRepository.checkConfigEmpty(emitter, db));
    }
}
