/*
 * Prepares the user icon for registration. It reads the icon URL from the shared registration
 * profile, leaving it empty when the URL names the default icon, and saves the icon bitmap to a
 * temporary file through the account manager. icon must be set before saveIconTmpFile2 is called.
 */
package app.profile;

import android.app.Activity;
import android.graphics.Bitmap;

import app.auth.UserAccountManager;
import app.login.UniversityInfo;
import app.login.UserProfile;
import app.model.type.UserType;

import com.caldaza.GlobalApplication;

import java.io.File;

import timber.log.Timber;

public class UserIconSaver {
    public Activity activity;
    public UserAccountManager userDataStore;
    public UserProfile registerProfile; //[新規登録プロフィール情報]を保持

    public Bitmap icon;

    public String userIconUrl;

    public UserIconSaver(Activity activity) {
        this.activity = activity;
        userDataStore = new UserAccountManager(activity.getApplicationContext());

        registerProfile = ((GlobalApplication) activity.getApplication()).getRemoteConfig();
        UserType loginType = UserType.RID;
        // デフォルトアイコンの場合は空にする
        String url = registerProfile.getUserIconUrl();
        // getUserIconUrl must not return null, because contains is called on the result. For
        // example, any URL containing "icon_default_user" becomes an empty string.
        if(!url.contains("icon_default_user"))
            userIconUrl = url;
        else
            userIconUrl = "";
    }

    public File saveIconTmpFile2() {
        Timber.d("saveIconTmpFile()");
       return userDataStore.saveUserIconTmpFile2(activity.getApplicationContext(), icon);
    }


    public void setCallback(UniversityInfo callback) {
    }
}
