/*
 * Mutable record for one timetable slot: university id, weekday, slot number, and start and end
 * times held as strings, all exposed through getters and setters.
 */
package app.model;

import android.content.Context;

public class TimetableSlot {
    /**
     * The Integer fields start null, so callers must check them before unboxing. The time strings
     * start empty instead.
     */
    public Integer university_id = null;
    public Integer weekDay = null;
    public Integer num = null;
    public String startAt = "";
    public String endAt = "";

    /**
     * Only the university id is set here. Weekday, number and times keep their defaults until
     * their setters run.
     */
    public TimetableSlot(Context context, Integer university_id) {
        this.university_id = university_id;
    }

    public String getEndAt() {
        return endAt;
    }

    public Integer getNum() {
        return num;
    }

    public String getStartAt() {
        return startAt;
    }

    public Integer getUniversityId() {
        return university_id;
    }

    public Integer getWeekDay() {
        return weekDay;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setUniversityId(Integer university_id) {
        this.university_id = university_id;
    }

    public void setWeekDay(Integer weekDay) {
        this.weekDay = weekDay;
    }
}
