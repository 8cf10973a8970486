/*
 * Prepares profile-edit state from the stored user: the handle name, an expected graduation year
 * and month split out of one six-character field, five permission flags, and a loading flag
 * cleared by the completion callbacks. The constructor also copies the user's auth token onto the
 * repository.
 */
package c.d.f.profile;

import android.app.Activity;
import android.graphics.Bitmap;

import app.auth.SettingRepository;
import app.db.timetable.UserEntity;
import app.ui.helper.ErrorCallback;
import app.util.StringUtils;
import app.ui.helper.ValueCallback;

import timber.log.Timber;

public class ProfileInfo {
    public Activity activity;
    public SettingRepository store;

    public UserEntity user;

    /**
     * The dash defaults never survive construction: the constructor always overwrites yearText and
     * monthText with split parts or empty strings.
     */
    public String handleName, yearText = "----", monthText = "--";
    public boolean permissionThree, permissionFour, permissionFive, permissionSix, permissionSeven;

    public Bitmap photo;

    public String permissionOne, permissionTwo, gradYear, gradMonth;
    public boolean loading;

    public ProfileInfo(Activity activity) {
        this.activity = activity;
        store = new SettingRepository(activity);
        user = store.getConfig2();
        handleName = user.handleName;
        String email = user.email;

        store.token = user.authToken;

        Timber.d("init() user.expected_grad_year_month = " + user.expected_grad_year_month);
        // A six-character value such as "123456" splits into year "1234" and month "56"; any other
        // length blanks both texts, and a null field throws NullPointerException.
        if (6 == user.expected_grad_year_month.length()) {
            setGradYear2(user.expected_grad_year_month.substring(0, 4));
            setGradMonth2(user.expected_grad_year_month.substring(4, 6));
        } else {
            Timber.d("init(): user.expected_grad_year_month.length() = %d, != %d", new Object[]{user.expected_grad_year_month.length(), 6 /* "yyyyMM" */});
            yearText = "";
            monthText = "";
        }

        // The five permission_f fields map in order to permissionThree through permissionSeven.
        permissionThree = StringUtils.parseBoolean(user.permission_f_01);
        permissionFour = StringUtils.parseBoolean(user.permission_f_02);
        permissionFive = StringUtils.parseBoolean(user.permission_f_03);
        permissionSix = StringUtils.parseBoolean(user.permission_f_04);
        permissionSeven = StringUtils.parseBoolean(user.permission_f_05);
    }

    public boolean hasHandleName() {
        return handleName != null && handleName.length() > 0;
    }

    public void setGradYear2(String gradYear) {
        // Any length other than four stores an empty string; from the constructor the substring is
        // always four characters, so this only bites for other callers.
        if (gradYear.length() != 4) {
            Timber.d("setGradYear(): len != 4  !!!  len = " + gradYear.length() + ", set 空文字");
            gradYear = "";
        }
        yearText = gradYear;
    }

    public void setGradMonth2(String gradMonth) {
        // Same rule as setGradYear2, but for two characters.
        if (gradMonth.length() != 2) {
            Timber.d("setGradMonth(): len != 2  !!!  len = " + gradMonth.length() + ", set 空文字");
            gradMonth = "";
        }
        monthText = gradMonth;
    }

    public void onFailure(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    public void onLoaded(ValueCallback callback, UserEntity user) {
        loading = false;
        callback.onResult(user);
    }
}
