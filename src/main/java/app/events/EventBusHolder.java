/*
 * Provides the single process-wide EventBus that StorageEvent posts to and subscribes on.
 */
package app.events;

public class EventBusHolder {
  public static final EventBus bus = new EventBus();
}
