/*
 * Shared ErrorCallback that ignores every error; the private constructor leaves INSTANCE as its
 * only instance.
 */
package app.presenter;

import app.ui.helper.ErrorCallback;

@SuppressWarnings("Convert2Lambda")
public final class NoOpErrorConsumer implements ErrorCallback {
  public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

  private NoOpErrorConsumer() {
  }

  @Override
  public final void onError(Throwable throwable) {
    // NO-OP
  }
}
