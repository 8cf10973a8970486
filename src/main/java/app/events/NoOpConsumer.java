/*
 * Consumer that ignores every value it gets; StorageEvent passes it as the error handler, so
 * errors on the stream are dropped.
 */
package app.events;

import io.reactivex.functions.Consumer;

/**
 * 何もしないConsumer.
 */
public final class NoOpConsumer implements Consumer {
  public static final NoOpConsumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override public final void accept(Object event) {
  }
}
