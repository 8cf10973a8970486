/*
 * Stateless error callback that does nothing with the error; its one shared instance is passed
 * where failures are ignored.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;

public final class EmptyErrorHandler implements ErrorCallback {
   public static final EmptyErrorHandler instance = new EmptyErrorHandler();

   private EmptyErrorHandler() {
   }

   @Override
   public final void onError(Throwable throwable) {
   }
}
