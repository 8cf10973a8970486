/*
 * Turns the selected year item in SettingsYearTermActivity into an int by dropping the admission
 * label, then passes it to presenter.updateYear.
 */
package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.R;
import com.caldaza.ui.SettingsYearTermActivity;

public class SettingsYearTermYearListener implements AdapterView.OnItemSelectedListener {

    public final SettingsYearTermActivity activity;

    public SettingsYearTermYearListener(final SettingsYearTermActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 選択項目から入学年度の文字を除いて年として解釈する
        String yearString = parent.getSelectedItem().toString().replace(activity.getString(R.string.admission), "");
        // parseInt throws NumberFormatException if anything other than digits and an optional sign
        // is left after the label is removed, such as surrounding spaces.
        int year = Integer.parseInt(yearString);

        activity.presenter.updateYear(year);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
