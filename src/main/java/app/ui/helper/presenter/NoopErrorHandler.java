/*
 * Error callback with an empty onError, shared through one instance so failed requests end
 * silently.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;

public final class NoopErrorHandler implements ErrorCallback {
   public static final NoopErrorHandler instance = new NoopErrorHandler();

   private NoopErrorHandler() {
   }

   @Override
   public final void onError(Throwable throwable) {
   }
}
