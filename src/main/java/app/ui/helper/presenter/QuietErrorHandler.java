/*
 * Does nothing on error; its shared instance lets the drawer presenter's campaign fetch fail
 * without any callback.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;

public final class QuietErrorHandler implements ErrorCallback {
   public static final QuietErrorHandler instance = new QuietErrorHandler();

   private QuietErrorHandler() {
   }

   @Override
   public final void onError(Throwable throwable) {
   }
}
