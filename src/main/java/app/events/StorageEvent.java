/*
 * Sends and receives storage actions over the shared event bus. post wraps an action in an event
 * and pushes it onto the subject. subscribe narrows the subject to StorageEvent values and
 * delivers them on the Android main thread.
 */
package app.events;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * イベントの送受信.
 */
public class StorageEvent {
  public StorageAction action;

  public StorageEvent(StorageAction action) {
    this.action = action;
  }

  public static Disposable subscribe(Consumer<StorageEvent> onNext) {
    // A PublishSubject does not replay, so a subscriber only sees events posted after it
    // subscribes.
    return EventBusHolder.bus.subject.ofType(StorageEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, NoOpConsumer.INSTANCE);
  }

  public static void post(StorageAction action) {
    EventBusHolder.bus.subject.onNext(new StorageEvent(action));
  }
}
