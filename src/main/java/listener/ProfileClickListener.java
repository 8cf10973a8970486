package listener;

import android.content.Intent;
import android.view.View;

import com.caldaza.ui.register.RegisterConfirmationActivity;
import com.caldaza.ui.register.SettingProfileActivity;

import java.io.File;

/**
 * Click handler of the profile setting screen; id 0 is the back button, 1 the icon and 2 the
 * update button.
 */
public class ProfileClickListener implements View.OnClickListener {
    public final SettingProfileActivity activity;
    public final int id;

    public ProfileClickListener(SettingProfileActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // Every id other than 1 and 2 finishes the screen.
        switch (id) {
            case 1:
                // The icon opens the gallery; the picked image comes back to onImageLoaded.
                activity.openGallery();
                break;
            case 2: {
                // The nickname is stored in the registration profile, and the saved icon file, if
                // any, goes on to the confirmation screen as on the icon step.
                activity.presenter.registerProfile.setHandleName(activity.binding.editNickname.getText().toString());
                Intent intent = new Intent(activity, RegisterConfirmationActivity.class);
                // The extra is added only when an icon was picked and its temp file exists;
                // otherwise the confirmation screen gets no icon.
                if (activity.presenter.icon != null) {
                    File file = activity.presenter.userDataStore.getIconTmpFile(activity.getApplicationContext());
                    if (file.exists()) {
                        // The File goes as a Serializable extra, so the confirmation screen must
                        // read the same "UserIconFile" key.
                        intent.putExtra("UserIconFile", file);
                    }
                }
                activity.startActivity(intent);
                break;
            }
            default:
                activity.finish();
                break;
        }
    }
}
