package com.caldaza.widgetprovider;

import android.content.Context;

import app.assignment.model.Assignment;
import app.auth.CourseRepository;
import app.model.response.TaskResponse;

import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

/**
 * 課題ウィジェット用のリポジトリ
 * Reads the coming schedules from the local DB, in deadline order, for the schedule widget.
 */
public class ScheduleWidgetRepository extends CourseRepository {

    /** 見出し: 月と日を表示 */
    public static final int HEADER_MONTH_DAY = 101;
    /** 見出し: 日のみ表示 */
    public static final int HEADER_DAY = 102;

    public ScheduleWidgetRepository(Context context) {
        super(context);
    }

    /**
     * Returns every schedule whose deadline has not passed, earliest first, each with its course
     * color. The first schedule of a month gets the month-and-day header, the first of another day
     * the day-only header, and the others none. Never null; a schedule that cannot be read is
     * left out.
     */
    public ArrayList<Assignment> getSchedules() {
        ArrayList<Assignment> schedules = new ArrayList<>();
        ArrayList<TaskResponse.Task> tasks;
        try {
            // One page holding all rows.
            tasks = courseService.getTasks(1, Integer.MAX_VALUE).blockingGet().body.tasks;
        } catch (Exception e) {
            Timber.d(e.getMessage());
            // A failed read gives an empty list, so the widget shows nothing instead of failing.
            return schedules;
        }
        // Holds the deadline of the last schedule added. A skipped task leaves it unchanged.
        Calendar previous = null;
        for (TaskResponse.Task task : tasks) {
            try {
                Assignment schedule = assignColor(appContext, new Assignment(task));
                Calendar limit = Calendar.getInstance();
                // A null limit_at throws here, and only that task is skipped.
                limit.setTime(schedule.limit_at);
                // Headers compare only with the previous schedule, so they rely on the tasks
                // arriving in deadline order. For example, Jan 31 then Feb 2 gets month-day, Feb 2
                // then Feb 5 gets day, and a second Feb 5 gets no header here. The year check
                // gives the month header to the same month of another year.
                if (previous == null || previous.get(Calendar.YEAR) != limit.get(Calendar.YEAR)
                        || previous.get(Calendar.MONTH) != limit.get(Calendar.MONTH)) {
                    schedule.header = HEADER_MONTH_DAY;
                } else if (previous.get(Calendar.DATE) != limit.get(Calendar.DATE)) {
                    schedule.header = HEADER_DAY;
                }
                previous = limit;
                schedules.add(schedule);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
        }
        return schedules;
    }
}
