/*
 * Shows one period's start and end times on two buttons and lets the user change each with a
 * 24-hour time picker. Both pickers read the current time from the LookupPresenter's entry for the
 * period, fall back to fixed per-period defaults, and after a pick write the new text into that
 * entry and onto the button.
 */
package app.timetable.time;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.model.response.TimeRangePreference;
import app.ui.binding.CourseTimeViewBinding;
import c.d.f.profile.LookupPresenter;

import com.caldaza.R;

import java.util.Map;

/**
 * 開始時刻・終了時刻の設定ボタン群のビューです。
 */
public class TimeRangePickerView extends FrameLayout {
    public CourseTimeViewBinding binding;
    public Integer period;
    public LookupPresenter dataStore;

    public TimeRangePickerView(Context context,
                               Integer period,
                               LookupPresenter source) {
        super(context, null, 0);
        binding = CourseTimeViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The start time is bound to secondButton and the end time to firstButton, and
        // showPeriodTimes fills them in the same pairing.
        binding.secondButton.setOnClickListener(this::pickStartTime);
        binding.firstButton.setOnClickListener(this::pickEndTime);
        this.period = period;
        dataStore = source;
    }

    private String getDefualtEndTime() {
        // Periods 1 to 8 have fixed defaults; any other period, including 0, gets "00:00".
        switch (period) {
        case 1:
            return "10:30";
        case 2:
            return "12:15";
        case 3:
            return "14:30";
        case 4:
            return "16:15";
        case 5:
            return "18:00";
        case 6:
            return "19:45";
        case 7:
            return "21:30";
        case 8:
            return "23:15";
        default:
            return "00:00";
        }
    }

    private String getDefualtStartTime() {
        switch (period) {
        case 1:
            return "09:00";
        case 2:
            return "10:45";
        case 3:
            return "13:00";
        case 4:
            return "14:45";
        case 5:
            return "16:30";
        case 6:
            return "18:15";
        case 7:
            return "20:00";
        case 8:
            return "21:45";
        default:
            return "00:00";
        }
    }


    /**
     * このビューに対応する限目の時限から、開始・終了時間を取得して、表示します。UIスレッドから実行してください。
     */
    public void showPeriodTimes() {
        // Leaves the label and buttons unchanged when the presenter has no entry for this period.
        final TimeRangePreference item = dataStore.findEntry(period);

        if (item != null) {
            binding.timeText.setText(period + "限目");
            binding.secondButton.setText(item.startTime);
            binding.firstButton.setText(item.endTime);
        }
    }

    public final void pickStartTime(final View button) {
        // A stored entry is expected to have a non-null startTime; a missing entry or an empty
        // string falls back to the default.
        final TimeRangePreference timeRangePreference = dataStore.findEntry(period);
        final String integer;
        if (timeRangePreference != null && timeRangePreference.startTime.length() > 0) {
            integer = timeRangePreference.startTime;
        }
        else {
            integer = getDefualtStartTime();
        }
        // The time must be "H:mm" or "HH:mm"; for example, period 3 with no entry gives "13:00",
        // so the picker opens at 13 and 0.
        final String[] array = integer.split(":");
        this.showTimePicker(Integer.parseInt(array[0]), Integer.parseInt(array[1]),
                (picker, hourOfDay, minute) -> {
                    // Hours are not zero-padded but minutes are, so picking 9 and 5 yields "9:05",
                    // which the split above reads back as 9 and 5.
                    final String string = hourOfDay + ":" + String.format("%02d", Integer.valueOf(minute));
                    final LookupPresenter source = TimeRangePickerView.this.dataStore;
                    final Integer p = period;
                    // The entries map is scanned rather than indexed; with no map or no matching
                    // key, nothing is stored and only the button text changes.
                    if (source.entries != null) {
                        for (final Map.Entry<Integer, TimeRangePreference> entry: source.entries.entrySet()) {
                            if (entry.getKey().equals(p)) {
                                entry.getValue().startTime = string;
                                break;
                            }
                        }
                    }
                    binding.secondButton.setText(string);
                });
    }

    public final void pickEndTime(final View button) {
        // Same rules as the start picker: a missing entry or an empty endTime uses the
        // default.
        final TimeRangePreference timeRangePreference = dataStore.findEntry(period);
        final String integer;
        if (timeRangePreference != null && timeRangePreference.endTime.length() > 0) {
            integer = timeRangePreference.endTime;
        }
        else {
            integer = getDefualtEndTime();
        }
        // Period 1 with no stored end time opens the picker at 10 and 30.
        final String[] array = integer.split(":");
        this.showTimePicker(Integer.parseInt(array[0]), Integer.parseInt(array[1]),
                (picker, hourOfDay, minute) -> {
                    final String string = hourOfDay + ":" + String.format("%02d", Integer.valueOf(minute));
                    final LookupPresenter source = TimeRangePickerView.this.dataStore;
                    final Integer p = period;
                    if (source.entries != null) {
                        for (final Map.Entry<Integer, TimeRangePreference> entry: source.entries.entrySet()) {
                            if (entry.getKey().equals(p)) {
                                // Updates the existing preference object in place, so anything
                                // holding that object sees the new end time.
                                entry.getValue().endTime = string;
                                break;
                            }
                        }
                    }
                    binding.firstButton.setText(string);
                });
    }

    // すべてのタイムピッカーで、テーマを共用します。
    public final void showTimePicker(final int hourOfDay, int minute, final TimePickerDialog.OnTimeSetListener pickedListener) {
        // The final true selects the 24-hour view, matching the unpadded hour format the callbacks
        // write.
        final TimePickerDialog dialog = new TimePickerDialog(this.getContext(), R.style.TimePickerDialogTheme, pickedListener, hourOfDay, minute, true);
        dialog.show();
    }
}
