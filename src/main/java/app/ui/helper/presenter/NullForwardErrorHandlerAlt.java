/*
 * Reports any failure as a null result to the value callback it wraps, letting the receiver treat
 * errors as an absent value.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

public final class NullForwardErrorHandlerAlt implements ErrorCallback {
   private final ValueCallback callback;

   @Override
   public final void onError(Throwable throwable) {
      this.callback.onResult(null);
   }

   public NullForwardErrorHandlerAlt(ValueCallback callback) {
      this.callback = callback;
   }
}
