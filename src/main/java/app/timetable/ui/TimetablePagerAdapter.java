/*
 * Builds one page per weekday for the timetable ViewPager, each with a day label and a list of
 * that day's courses. instantiateItem inflates a page, fills it from the timetables map and
 * records its views in arrays indexed by page position; destroyItem clears those slots and removes
 * the page. Because getItemPosition answers POSITION_NONE, every page is rebuilt when the data set
 * changes.
 */
package app.timetable.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.assignment.model.Course;
import app.model.type.Weekday;
import app.ui.helper.presenter.TimetablePresenter;
import app.ui.adapter.TimetableAdapter;
import app.ui.base.TimetableActivity.LessonClickListener;
import app.core.util.constants.TimetableConstants;

import com.caldaza.R;

import java.util.Map;

public class TimetablePagerAdapter extends PagerAdapter {
    public ListView[] listViews;
    public TextView[] dateViews;
    public Map<Weekday, Course[]> timetables;
    public Activity activity;
    public TimetablePresenter schoolData;
    public LessonClickListener listener;

    public TimetablePagerAdapter(Activity activity, TimetablePresenter schoolData,
                                 Map<Weekday, Course[]> t, LessonClickListener listener) {
        this.activity = activity;
        this.schoolData = schoolData;
        // Both arrays are sized by lesson count while the page count comes from the week setting,
        // so every page position must stay below the lesson count.
        listViews = new ListView[TimetableConstants.Schedule.lessonCount];
        dateViews = new TextView[TimetableConstants.Schedule.lessonCount];
        timetables = t;
        this.listener = listener;
    }

    // タブ数を返す
    @Override
    public int getCount() {
        return schoolData.campaignStore.week.toNum();
    }

    // タブを消す
    @Override
    public void destroyItem(View container, int position, Object objectInDest) {
        // Clearing the slots keeps the arrays from holding views of removed pages.
        listViews[position] = null;
        dateViews[position] = null;
        ((ViewPager) container).removeView((View) objectInDest);
    }

    // ビューとオブジェクトが対応するか判定
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    // 常にタブを作り直す
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    // タブを作る
    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        View v = inflater.inflate(R.layout.fragment_timetablepager, null, false);

        TextView tv = v.findViewById(R.id.lb_date);
        // Weekdays are 1-based here: page 0 shows dayNames[1] with the 曜日 suffix and reads the
        // courses of Weekday.valueOf(1).
        tv.setText(TimetableConstants.Schedule.dayNames[position + 1] + "曜日");
        ListView lv = v.findViewById(R.id.timetable_list);
        // The row adapter also gets the day number, the schedule's num value, the thumbnails and
        // the lesson click listener.
        lv.setAdapter(new TimetableAdapter(activity.getApplicationContext(), timetables.get(Weekday.valueOf(position + 1)), position + 1,
                schoolData.campaignStore.num, schoolData.getThumbnails(), listener));
        // Registering lets a long press on a lesson row open the activity's context menu.
        this.activity.registerForContextMenu(lv);

        listViews[position] = lv;
        dateViews[position] = tv;

        ((ViewPager) container).addView(v, 0);
        return v;
    }
}
