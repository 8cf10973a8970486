/*
 * Swallows every error passed to it; the schedule presenter uses its single instance for failed
 * campaign fetches.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;

public final class SilentErrorHandler implements ErrorCallback {
   public static final SilentErrorHandler instance = new SilentErrorHandler();

   private SilentErrorHandler() {
   }

   @Override
   public final void onError(Throwable throwable) {
   }
}
