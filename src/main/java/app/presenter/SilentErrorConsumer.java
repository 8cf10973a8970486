package app.presenter;

import app.ui.helper.ErrorCallback;

/**
 * Shared stateless instance that discards every error passed to it; the private constructor keeps
 * it the only one.
 */
@SuppressWarnings("Convert2Lambda")
public final class SilentErrorConsumer implements ErrorCallback {
  public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

  private SilentErrorConsumer() {
  }

  @Override
  public final void onError(Throwable throwable) {
    // NO-OP
  }
}
