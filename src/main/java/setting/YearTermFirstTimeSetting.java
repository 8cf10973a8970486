package setting;

import android.app.Activity;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.prefs.LoginMailPrefs;

/**
 * State of the first-time year step: the admission-year labels and the chosen year, seeded from
 * the stored config as on the year and term settings screen.
 */
public class YearTermFirstTimeSetting {
    public Activity context;
    public LoginMailPrefs settingRepository;
    public SettingRepository store;
    public List<String> yearLabels;
    public int admissionYear;
    public int term;

    public YearTermFirstTimeSetting(Activity activity) {
        this.context = activity;
        this.settingRepository = new LoginMailPrefs();
        this.store = new SettingRepository(activity.getApplicationContext());
        this.store.token = store.getConfig2().authToken;
        ConfigEntity config = store.getUser2();

        String admission = activity.getString(R.string.admission);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Labels run from the current year down to 2011, as on the year and term settings screen.
        int base = 2011;
        // A device clock at or before the base year still gets one label, the base year.
        if (base >= currentYear) {
            yearLabels = Arrays.asList(String.valueOf(base) + admission);
        } else {
            yearLabels = new ArrayList<>();
            // Labels run newest first with both ends included: three years past the base gives
            // four labels.
            for (int year = currentYear; year >= base; --year) {
                yearLabels.add(String.valueOf(year) + admission);
            }
        }
        // The chosen year starts from the stored config, not from the first label.
        admissionYear = config.year;
        term = config.term;
    }
}
