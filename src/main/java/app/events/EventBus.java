/*
 * Holds one shared RxJava PublishSubject that carries every posted event object.
 */
package app.events;

import io.reactivex.subjects.PublishSubject;

public class EventBus {

  public final PublishSubject<Object> subject = PublishSubject.create();
}
