/*
 * Turns any error into a null result on the wrapped value callback, so callers see a failure the
 * same as no value.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

public final class NullForwardErrorHandler implements ErrorCallback {
   private final ValueCallback callback;

   @Override
   public final void onError(Throwable throwable) {
      this.callback.onResult(null);
   }

   public NullForwardErrorHandler(ValueCallback callback) {
      this.callback = callback;
   }
}
