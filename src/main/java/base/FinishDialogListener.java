package base;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Positive button of a screen's "finish?" dialog: it closes the screen.
 */
public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int id;

    public FinishDialogListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the activity whatever button (which) was pressed, so attach this only to the
        // positive button.
        activity.finish();
    }
}
