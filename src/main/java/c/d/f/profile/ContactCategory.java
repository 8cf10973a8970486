/*
 * Holds the state of a contact entry form: the typed contact value, a category picked from a
 * resource int array, and a loading flag. The constructor copies the stored user's auth token onto
 * the repository and starts from the array's first value, and both completion callbacks clear
 * loading before handing off.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.db.timetable.UserEntity;
import app.model.ResultResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.R;

import timber.log.Timber;

public class ContactCategory {
    public SettingRepository store;

    public UserEntity user;

    public String contactValue;
    public int category;
    public boolean loading;
    public int[] categoryValues;

    public ContactCategory(Activity activity) {
        store = new SettingRepository(activity);
        user = store.getConfig2();

        contactValue = "";
        store.token = user.authToken;

        categoryValues = activity.getResources().getIntArray(R.array.contact_category_value);
        category = categoryValues[0];
    }

    public boolean isContactValid() {
        // Needs more than two characters of contact value, and a category other than -1.
        return hasContactValue() && category != -1;
    }

    public boolean hasContactValue() {
        return contactValue != null && contactValue.length() > 2;
    }

    public void onFailure(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    public void onLoaded(ValueCallback callback, ResultResponse baseResponse) {
        loading = false;
        callback.onResult(baseResponse);
    }

    public void updateCategory(int which) {
        // which is an index into categoryValues, not a category value; e.g. which 1 stores the
        // second array value, and an out-of-range index throws here before category changes.
        Timber.d("updateContactType New category:" + categoryValues[which] + " Old category:" + category);
        category = categoryValues[which];
    }
}
