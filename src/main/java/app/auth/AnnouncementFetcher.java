/*
 * Requests the announcement through the shared Retrofit client using the inherited token. It sends
 * the id saved under "last_announcement_id" in the private "announcement" preferences, or null
 * when none is saved.
 */
package app.auth;

import android.content.Context;

import app.common.util.text.CursorUtils;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.model.AnnouncementPayload;

import com.caldaza.repository.api.AnnouncementApi;

import io.reactivex.schedulers.Schedulers;

public class AnnouncementFetcher extends AuthTokenHelper {
    public AnnouncementFetcher(Context context) {
        super(context);
    }

    public void fetchAnnouncement(Context context, ValueCallback<AnnouncementPayload> callback, ErrorCallback errorCallback) {
        String lastAnnouncementId = context.getSharedPreferences("announcement", Context.MODE_PRIVATE).getString("last_announcement_id", null);
        // The subscription joins sessionCache, so clearSession() on this helper disposes it.
        // Failures reach errorCallback rather than being thrown to the caller.
        sessionCache.add(CursorUtils.withCallback(httpClient.create(AnnouncementApi.class).getAnnouncement(token, lastAnnouncementId).subscribeOn(Schedulers.io()), callback)
                .subscribe(payload -> callback.onResult(payload), errorCallback::onError));
    }
}
