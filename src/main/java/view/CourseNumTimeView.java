package view;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.response.TimeRangePreference;
import app.ui.helper.ValueCallback;
import setting.WeeklyDayNumTimeSetting;

/**
 * One period: its label and buttons with its start and end times; a picked time goes into the
 * screen state and the listener gets the period number.
 */
public class CourseNumTimeView extends LinearLayout {
    public final int num;
    public final WeeklyDayNumTimeSetting state;
    public final ValueCallback<Integer> listener;
    public final Button startButton;
    public final Button endButton;

    public CourseNumTimeView(Activity activity, int num, WeeklyDayNumTimeSetting state, ValueCallback<Integer> listener) {
        super(activity);
        this.num = num;
        this.state = state;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        TextView label = new TextView(activity);
        label.setText(num + "限目");
        addView(label);
        startButton = new Button(activity);
        endButton = new Button(activity);
        addView(startButton);
        addView(endButton);
        TimeRangePreference times = findTimes();
        // Without a stored entry, both buttons start blank.
        if (times != null) {
            startButton.setText(times.startTime);
            endButton.setText(times.endTime);
        }
        startButton.setOnClickListener(v -> pickTime(true));
        endButton.setOnClickListener(v -> pickTime(false));
    }

    public final TimeRangePreference findTimes() {
        return state.courseTimes == null ? null : state.courseTimes.get(num);
    }

    public final void pickTime(boolean start) {
        Button button = start ? startButton : endButton;
        // A stored time is "H:mm" or "HH:mm"; an unset one starts the picker at 0:00.
        String[] time = button.getText().toString().split(":");
        // Empty text splits into one part, so both values fall back to 0; two parts that are not
        // numbers throw NumberFormatException.
        int hour = time.length == 2 ? Integer.parseInt(time[0]) : 0;
        int minute = time.length == 2 ? Integer.parseInt(time[1]) : 0;
        // The final true makes the picker 24-hour, which matches the hours 0 to 23 written into
        // the text.
        new TimePickerDialog(getContext(), (picker, hourOfDay, pickedMinute) -> {
            // Minutes are padded and hours are not: 9 h 5 min gives "9:05", the form read back
            // above.
            String text = hourOfDay + ":" + String.format("%02d", pickedMinute);
            button.setText(text);
            // Only a period with a stored entry keeps the time; others just show it.
            TimeRangePreference times = findTimes();
            if (times != null) {
                if (start) {
                    times.startTime = text;
                } else {
                    times.endTime = text;
                }
            }
            // The listener is told after every pick, whether or not the time was stored.
            listener.onResult(num);
        }, hour, minute, true).show();
    }
}
