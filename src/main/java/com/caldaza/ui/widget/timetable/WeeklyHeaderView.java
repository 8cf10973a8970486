/*
 * Draws the weekday header row of the weekly timetable, highlighting today and hiding weekend
 * columns according to the presenter's week setting. updateHeader first greys all seven labels,
 * then colors the current day blue, so exactly one label is highlighted after each call. The
 * ordinal of the week value then decides which weekend labels are hidden.
 */
package com.caldaza.ui.widget.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.helper.presenter.TimetablePresenter;
import app.ui.binding.BaseTimetableHeaderBinding;

import com.caldaza.R;

import java.util.Calendar;

public class WeeklyHeaderView extends FrameLayout {

    public BaseTimetableHeaderBinding binding;

    public WeeklyHeaderView(Context context) {
        this(context, null);
    }


    public WeeklyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeeklyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BaseTimetableHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Returns the seven labels in Monday-to-Sunday order; updateHeader uses it only to reset every
     * label's color.
     */
    private TextView[] getAllDayOfTheWeek() {
        TextView[] days = new TextView[7];
        days[0] = binding.mondayText;
        days[1] = binding.tuesdayText;
        days[2] = binding.wednesdayText;
        days[3] = binding.thursdayText;
        days[4] = binding.fridayText;
        days[5] = binding.saturdayText;
        days[6] = binding.sundayText;
        return days;
    }

    private TextView getCurrentDayOfTheWeek() {
        // Calendar numbers its days starting from Sunday, so each constant is matched by name
        // rather than used as an index into the Monday-first array. Any unmatched value falls
        // through to Sunday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (today) {
            case Calendar.MONDAY:
                return binding.mondayText;
            case Calendar.TUESDAY:
                return binding.tuesdayText;
            case Calendar.WEDNESDAY:
                return binding.wednesdayText;
            case Calendar.THURSDAY:
                return binding.thursdayText;
            case Calendar.FRIDAY:
                return binding.fridayText;
            case Calendar.SATURDAY:
                return binding.saturdayText;
            case Calendar.SUNDAY:
            default:
                return binding.sundayText;
        }
    }

    public void updateHeader(TimetablePresenter presenter) {
        for (TextView day : getAllDayOfTheWeek()) {
            day.setTextColor(getResources().getColor(R.color.weekly_timetable_header_text_gray));
        }
        getCurrentDayOfTheWeek().setTextColor(getResources().getColor(R.color.v500_base_blue));
        // Ordinal 0 hides both Saturday and Sunday by falling through to the next case, ordinal 1
        // hides only Sunday, and any other ordinal changes nothing.
        switch (presenter.campaignStore.week.ordinal())
        {
            case 0:
                binding.saturdayText.setVisibility(View.GONE);
                // 의도적으로 다음 case로 이어짐
            case 1:
                binding.sundayText.setVisibility(View.GONE);
            default:
                return;
        }
    }
}
