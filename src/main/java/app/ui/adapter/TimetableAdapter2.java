/*
 * Turns each list entry, a map from weekday to Course, into one DayHeaderView row numbered
 * position + 1. The row shows that number and the start and end times stored under it in the
 * presenter's thumbnails map. It also shows seven cells, each bound with the course for its
 * weekday and the shared click listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.ui.helper.presenter.TimetablePresenter;
import app.assignment.model.Course;
import app.model.response.TimeRangePreference;
import app.model.type.Weekday;
import app.ui.base.TimetableActivity;
import app.timetable.cell.DayHeaderView;

import java.util.ArrayList;
import java.util.Map;

public class TimetableAdapter2 extends ArrayAdapter<Map<Weekday, Course>> {

    public TimetablePresenter store;
    public TimetableActivity.LessonClickListener listener;

    public TimetableAdapter2(Context context, ArrayList<Map<Weekday, Course>> timetableLessons
            , TimetablePresenter store, TimetableActivity.LessonClickListener listener){
        super(context, 0, timetableLessons);
        this.store = store;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            // New rows are built with the presenter, and recycled ones are reused as they are,
            // since every row here is a DayHeaderView.
            v= new DayHeaderView(getContext(), store);
        }

        DayHeaderView cell = (DayHeaderView) v;

        Map<Weekday, Course> day = getItem(position);

        Map<Integer, TimeRangePreference> thumbnails = store.thumbnails;

        // Rows are numbered from 1, so position 0 reads thumbnails.get(1) and shows the label 1.
        int dayNum = position + 1;
        TimeRangePreference thumbnail = thumbnails.get(dayNum);
        TimetableActivity.LessonClickListener clickListener = listener;

        cell.binding.label2.setText(String.valueOf(dayNum));

        // Without a usable time range, the time block is made INVISIBLE rather than GONE, so it
        // still takes up its space in the row.
        if(thumbnail != null && thumbnail.isNonNull()){
            cell.binding.rootLayout.setVisibility(View.VISIBLE);
            // label3 takes the start time and label1 takes the end time.
            cell.binding.label3.setText(thumbnail.startTime);
            cell.binding.label1.setText(thumbnail.endTime);
        }else{
            cell.binding.rootLayout.setVisibility(View.INVISIBLE);
        }

        // Monday to Friday are read straight from the map, and a missing day gives null. bindCell
        // receives that null just as the weekend branches pass null explicitly.
        cell.binding.cell2.bindCell(day.get(Weekday.MON), Weekday.MON.toInt(), dayNum, clickListener);
        cell.binding.cell6.bindCell(day.get(Weekday.TUE), Weekday.TUE.toInt(), dayNum, clickListener);
        cell.binding.cell7.bindCell(day.get(Weekday.WED), Weekday.WED.toInt(), dayNum, clickListener);
        cell.binding.cell5.bindCell(day.get(Weekday.THURS), Weekday.THURS.toInt(), dayNum, clickListener);
        cell.binding.cell1.bindCell(day.get(Weekday.FRI), Weekday.FRI.toInt(), dayNum, clickListener);

        if(day.containsKey(Weekday.SAT)){
            cell.binding.cell3.bindCell(day.get(Weekday.SAT), Weekday.SAT.toInt(), dayNum, clickListener);
        }else{
            cell.binding.cell3.bindCell(null, Weekday.SAT.toInt(), dayNum, clickListener);
        }

        if(day.containsKey(Weekday.SUN)){
            cell.binding.cell4.bindCell(day.get(Weekday.SUN), Weekday.SUN.toInt(), dayNum, clickListener);
        }else{
            cell.binding.cell4.bindCell(null, Weekday.SUN.toInt(), dayNum, clickListener);
        }

        return v;
    }
}
