/*
 * Adapts a ValueCallback so that any result it receives reaches the wrapped callback as null,
 * dropping the value itself.
 */
package app.presenter;

import app.ui.helper.ValueCallback;

@SuppressWarnings("Convert2Lambda")
public final class ForwardingConsumer implements ValueCallback {
  private final ValueCallback callback;

  public ForwardingConsumer(ValueCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onResult(Object campaignResponse) {
    callback.onResult(null);
  }
}
