package app.events;

import e.b.v.a_2;

/**
 * Holds one subject that all events share; each subscriber filters by type.
 */
public class EventBus {

  public final a_2<Object> subject = new a_2<>();
}
