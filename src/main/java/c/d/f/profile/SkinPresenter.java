package c.d.f.profile;

import app.auth.SettingRepository;
import app.db.timetable.UserEntity;
import app.model.SkinListResponse;
import app.ui.helper.ValueCallback;

import com.caldaza.R;
import com.caldaza.ui.SkinFragmentActivity;

import java.util.ArrayList;

/**
 * Loads and keeps the skin list for a skin screen.
 */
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
     * The same message appears whatever the success value is.
     */
    public void showResetMessage(Boolean success) {
        activity.showMessage(R.string.msg_skin_reset);
    }

    /**
     * Stores the list before the callback, so the callback can read this.skins.
     */
    public void onSkinsLoaded(ValueCallback callback, SkinListResponse skins) {
        this.skins = skins.body.skins;
        callback.onResult(this.skins);
    }
}
