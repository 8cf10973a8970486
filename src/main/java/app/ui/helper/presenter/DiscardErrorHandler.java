/*
 * Error callback whose single shared instance drops every error, used where a failed fetch needs
 * no reaction.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;

public final class DiscardErrorHandler implements ErrorCallback {
   public static final DiscardErrorHandler instance = new DiscardErrorHandler();

   private DiscardErrorHandler() {
   }

   @Override
   public final void onError(Throwable throwable) {
   }
}
