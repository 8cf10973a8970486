package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldaza.R;
import com.caldaza.ui.SettingCourseWeeklyDayNumTimeActivity;
import com.caldaza.ui.SettingYearTermFirstTimeActivity;
import com.caldaza.ui.TopicsWebViewActivity;

/**
 * Click handler of a screen's button; id tells which screen and button it serves.
 */
public class ActivityClickListener implements View.OnClickListener {
    /**
     * The activity must be the class that the id's case casts to; a mismatch throws
     * ClassCastException on click.
     */
    public final Activity activity;
    public final int id;

    public ActivityClickListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // Every id other than 6 and 10 finishes the activity.
        switch (id) {
            case 6:
                // Next button of the first-time year step: the year is saved, then the weekdays and
                // periods step opens.
                SettingYearTermFirstTimeActivity yearTermActivity = (SettingYearTermFirstTimeActivity) activity;
                // The next screen starts only from the success callback, so a failed save keeps
                // the user here with the error dialog.
                yearTermActivity.presenter.store.saveYearTerm(yearTermActivity.presenter.admissionYear,
                        yearTermActivity.presenter.term,
                        config -> activity.startActivity(new Intent(activity, SettingCourseWeeklyDayNumTimeActivity.class)),
                        error -> yearTermActivity.showErrorDialog(R.string.msg_config_update_failed, error));
                break;
            case 10:
                // Back button of the topics screen
                ((TopicsWebViewActivity) activity).handleBack();
                break;
            default:
                // Back button
                activity.finish();
                break;
        }
    }
}
