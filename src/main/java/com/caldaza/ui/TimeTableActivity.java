/*
 * Daily timetable screen with one pager page per weekday. The first resume loads the timetable
 * through the presenter, and later resumes only refresh the existing adapter. A RESULT_OK from
 * request 100 reloads it. setupTimetable builds the pager adapter, jumps to today's page and marks
 * the timetable ready for sharing. The share button renders every row of the current page into an
 * off-screen layout and passes it to shareTimetableImage.
 */
package com.caldaza.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.TimetableBinding;
import app.assignment.model.Course;
import app.model.type.Weekday;
import app.model.type.WeekdayMode;
import app.ui.base.TimetableActivity;
import app.timetable.ui.TimetablePagerAdapter;
import app.ui.adapter.TimetableAdapter;

import com.caldaza.R;

import java.util.Calendar;
import java.util.Map;

public class TimeTableActivity extends TimetableActivity {
    public TimetableBinding binding;
    public TimetablePagerAdapter timetableAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_timetable_day);
        binding.toolbarInclude.title.setText(getString(R.string.title_timetable_daily));

        setSupportActionBar(binding.toolbarInclude.toolbar);
        setupDrawer(binding.drawerLayout, binding.toolbarInclude.toolbar);

        binding.toolbarInclude.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureTimetable();
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return binding.backImage;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flash notice and the drawer menu are bound again on every resume, using the current
        // presenter state.
        binding.flashNotice.show(this, this.presenter, this::openFlashNotice);

        binding.slideMenu.bind(this.presenter, this.createDrawerMenuListener());
        // The adapter stays null until a load succeeds, so a failed load is tried again on the
        // next resume.
        if (timetableAdapter == null) {
            loadTimetable();
        } else {
            timetableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.timetablePager.setAdapter(null);
    }

    @Override
    public void showDefaultImage(ImageView backImage) {
        backImage.setImageResource(R.color.v500_back_white_f0f0f0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK reloads; other results keep the shown data.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                loadTimetable();
            }
        }
    }

    public final void loadTimetable() {
        // On error, the retry button calls loadTimetable again, so loading repeats until it
        // succeeds or the user leaves the dialog.
        this.presenter.loadTimetableInfo(this::setupTimetable,
                error -> showRetryErrorDialog(R.string.msg_course_error_retry,
                        (dialog, which) -> loadTimetable(),
                        error));
    }

    public final void setupTimetable(@Nullable Map<Weekday, Course[]> courses) {
        timetableAdapter = new TimetablePagerAdapter(
                this, this.presenter, courses, this.createLessonClickListener());
        binding.timetablePager.setAdapter(timetableAdapter);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so weekday - 2 maps Monday to page 0,
        // Friday to page 4 and Saturday to page 5. Sunday maps to page 6.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        switch(weekday) {
            case Calendar.MONDAY:
            case Calendar.TUESDAY:
            case Calendar.WEDNESDAY:
            case Calendar.THURSDAY:
            case Calendar.FRIDAY:
                binding.timetablePager.setCurrentItem(weekday - 2, false);
                break;
            case Calendar.SATURDAY:
                WeekdayMode week = this.presenter.getConfig().week;
                // Saturday and Sunday are selected only when the configured week mode includes
                // them; otherwise the pager stays on its default page.
                if (WeekdayMode.WEEKDAY_SAT == week
                        || WeekdayMode.WEEKDAY_SAT_SUN == week) {
                    binding.timetablePager.setCurrentItem(weekday - 2, false);
                }
                break;
            case Calendar.SUNDAY:
                if (WeekdayMode.WEEKDAY_SAT_SUN
                        == this.presenter.getConfig().week) {
                    binding.timetablePager.setCurrentItem(6, false);
                }
                break;
            default:
                break;
        }
        // captureTimetable returns early until this flag is true, so sharing waits for a
        // successful load.
        shareInProgress = true;
    }
    public void captureTimetable() {
        if (!shareInProgress || !shareEnabled) {
            return;
        }
        // Clearing shareEnabled makes further taps return early while it stays false.
        shareEnabled = false;
        // The current page index selects the list and the date view from the adapter's arrays, so
        // both arrays must have one entry per page.
        int index = binding.timetablePager.getCurrentItem();
        TimetableAdapter adapter
                = (TimetableAdapter) timetableAdapter.listViews[index].getAdapter();
        TextView dateTextView = timetableAdapter.dateViews[index];

        int itemCount = adapter.getCount();
        // create a layout which has all child views
        LinearLayout bigLayout = new LinearLayout(getApplicationContext());
        bigLayout.setOrientation(LinearLayout.VERTICAL);

        /* layout_height is WRAP_CONTENT, width is the pager's width */
        for (int i = 0; i < itemCount; i++) {
            // A null convertView gives a new row each time, separate from the rows shown on
            // screen.
            View v = adapter.getView(i, null, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    binding.timetablePager.getWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Every row layout must contain txt_absent and txt_present, or findViewById returns
            // null and setGravity throws.
            TextView txtAbsent = v.findViewById(R.id.txt_absent);
            txtAbsent.setGravity(Gravity.NO_GRAVITY);
            TextView txtPresent = v.findViewById(R.id.txt_present);
            txtPresent.setGravity(Gravity.NO_GRAVITY);
            bigLayout.addView(v);
        }
        // The layout is never attached to a window, so it must be measured and laid out by hand
        // before drawing. With UNSPECIFIED specs, the width is the fixed pager width and the
        // height is the sum of the rows.
        int widthMeasureSpec
                = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec
                = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bigLayout.measure(widthMeasureSpec, heightMeasureSpec);
        bigLayout.layout(0, 0, bigLayout.getMeasuredWidth(), bigLayout.getMeasuredHeight());

        shareTimetableImage(dateTextView, bigLayout);
    }
}
