/*
 * Inflates one weekly timetable header row and hides trailing day cells according to the week
 * setting in the presenter's campaign store.
 */
package app.timetable.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.WeeklyTimetableRowBinding;
import app.ui.helper.presenter.TimetablePresenter;

@SuppressLint("ViewConstructor")
public class DayHeaderView extends FrameLayout {
    public WeeklyTimetableRowBinding binding;

    public DayHeaderView(Context context, TimetablePresenter dataStore) {
        super(context);
        binding = WeeklyTimetableRowBinding.inflate(LayoutInflater.from(context), this, true);

        // Ordinal 1 hides only cell4, and any ordinal above 1 leaves every cell visible.
        switch (dataStore.campaignStore.week.ordinal()) {
            case 0:
                binding.cell3.setVisibility(GONE);
                // 次のラベルも非表示にします
            case 1:
                binding.cell4.setVisibility(GONE);
                break;
        }
    }
}
