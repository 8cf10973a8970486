/*
 * Backs a skin screen: it loads a list of skin links, saves a picked bitmap as the local
 * background, and shows a reset message through the activity. All work goes through the
 * repository's disposables, settings cache and session, and the constructor applies the stored
 * user's auth token first.
 */
package c.d.f.profile;

import android.graphics.Bitmap;

import app.auth.SettingRepository;
import app.db.timetable.UserEntity;
import app.model.SkinListResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.R;
import com.caldaza.ui.SkinFragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SkinPresenter {
    public SkinFragmentActivity activity;
    public SettingRepository store;

    public UserEntity user;

    public ArrayList<SkinListResponse.SkinLink> skins;

    public SkinPresenter(SkinFragmentActivity activity) {
        this.activity = activity;
        store = new SettingRepository(activity.getApplicationContext());
        user = store.getConfig2();
        store.token = user.authToken;
    }

    public void clearCache() {
        store.clearSession();
    }

    /**
     * Saves the picked image as the local background off the main thread, switches the background
     * to it, then reports on the main thread.
     */
    public void saveImage(ValueCallback<Boolean> callback, ErrorCallback errorCallback, Bitmap bitmap) {
        // The subscription joins store.disposables. Because doOnSuccess sits before observeOn, the
        // background is applied on the io thread, and only the callbacks run on the main thread.
        store.disposables.add(store.settingsCache.saveLocalBitmap(bitmap).subscribeOn(Schedulers.io())
                .doOnSuccess(saved -> store.applyLocalBackground(activity.getApplicationContext(), saved))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * The success value is ignored; the message shows regardless.
     */
    public void showResetMessage(Boolean success) {
        activity.showMessage(R.string.msg_skin_reset);
    }

    public void onSkinsLoaded(ValueCallback callback, SkinListResponse skins) {
        // Keeps body.skins for later use and passes that same list to the callback.
        this.skins = skins.body.skins;
        callback.onResult(this.skins);
    }
}
