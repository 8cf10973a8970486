package listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.caldaza.R;
import com.caldaza.ui.SettingYearTermFirstTimeActivity;

/**
 * Takes the year of the chosen admission-year label into the first-time year step.
 */
public class YearSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingYearTermFirstTimeActivity activity;

    public YearSpinnerSelectedListener(Activity activity) {
        this.activity = (SettingYearTermFirstTimeActivity) activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label is the year followed by the admission string.
        String yearString = parent.getSelectedItem().toString().replace(activity.getString(R.string.admission), "");
        // parseInt throws NumberFormatException unless the label without the admission string is
        // only digits.
        activity.presenter.admissionYear = Integer.parseInt(yearString);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
