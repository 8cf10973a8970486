/*
 * Prepares admission year and term choices. It builds year labels from the current year back to a
 * fixed base year, and starts year and term from stored config values. updateYear and updateTerm
 * then replace those choices, term via an index into a resource int array.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class TermSelector {
    public Activity activity;
    public SettingRepository store;

    public UserEntity user;

    public List<String> yearLabels;
    public int year, term;

    public int[] termValues;

    public TermSelector(Activity activity) {
        this.activity = activity;
        store = new SettingRepository(activity.getApplicationContext());
        user = store.getConfig2();

        ConfigEntity c = store.getUser2();

        String admission = activity.getString(R.string.admission);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // admission year labels, from the current year down to the base year
        int base = 2011;
        // At or before the base year only the single base label is shown. Otherwise a current year
        // two past the base gives three labels, newest first.
        if (base >= currentYear) {
            yearLabels = Arrays.asList(String.valueOf(base) + admission);
        } else {
            yearLabels = new ArrayList<>();

            for (int year = currentYear ; year >= base ; --year) {
                yearLabels.add(String.valueOf(year) + admission);
            }
        }

        // year keeps the value from config, not a label index; updateYear later stores the year
        // that the screen reads off the chosen label.
        year = c.year;
        termValues = activity.getResources().getIntArray(R.array.term_value);
        term = c.term;
        store.token = user.authToken;
    }

    public void updateYear(int newYear) {
        Timber.d("updateYear New year:" + newYear + " Old year:" + year);
        year = newYear;
    }

    /**
     * which is an index into termValues, so which 0 stores the first term value; an out-of-range
     * index throws before term changes.
     */
    public void updateTerm(int which) {
        Timber.d("updateTerm New term:" + termValues[which] + " Old term:" + term);
        term = termValues[which];
    }
}
