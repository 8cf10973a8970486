/*
 * Ignores any error it receives; the timetable presenter passes its single instance when fetching
 * a campaign.
 */
package app.ui.helper.presenter;

import app.ui.helper.ErrorCallback;

public final class NullErrorHandler implements ErrorCallback {
   public static final NullErrorHandler instance = new NullErrorHandler();

   private NullErrorHandler() {
   }

   @Override
   public final void onError(Throwable throwable) {
   }
}
