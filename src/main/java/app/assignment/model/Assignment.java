/*
 * Holds one assignment for the schedule screens. It is built from a server task, created blank for
 * a course, or rebuilt from a Parcel. The constructors and setters change the deadline through
 * setLimit, which also refreshes the formatted text, the due weekday and the warning, so these
 * derived fields stay in step with it. Data binding observes the object: setters notify property
 * 4, property 9 or the whole object. A Parcel round trip only works because the Parcel constructor
 * reads fields in the same order that writeToParcel writes them.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.model.response.TaskResponse;
import app.model.type.AssignmentCategory;
import app.model.type.ThemeColor;
import app.model.type.Weekday;
import app.util.StringUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 課題（スケジュール）のモデルクラスです。
 *
 * Property 4 is the deadline text (getLimitAtAll) and property 9 the detail (isDetailNonNull),
 * as the bindings of the schedule screens observe them.
 */
public class Assignment extends BaseObservable implements Parcelable {

    /**
     * Stays 0 for an assignment made with the course-id constructor, since that constructor sets
     * no id.
     */
    public long id;
    public long course_id;
    public String title;
    public String detail;
    public AssignmentCategory category;
    /**
     * Stays null unless setColor or a Parcel supplies it; a Parcel stores it by enum name.
     */
    public ThemeColor color;
    /** 締め切り日の曜日 */
    public Weekday week;
    /** コースの曜日 */
    public Weekday courseWeek;
    /** コースの時限 */
    public int num;
    /**
     * Computed by toWarning whenever setLimit runs, so it reflects the time of that call, not the
     * time it is displayed.
     */
    public String warning;
    public Date limit_at;
    /**
     * Deadline as M/d H:mm, e.g. 5/1 23:59, refreshed by setLimit.
     */
    public String limit_at_str;
    /** 一覧の見出し種別 (101: 月と日, 102: 日のみ, それ以外: なし) */
    public int header;

    /**
     * Color and header keep their defaults; a ParseException from parsing task.limit_at is passed
     * on to the caller.
     */
    public Assignment(TaskResponse.Task task) throws ParseException {
        id = task.id;
        course_id = task.course_id;
        title = task.course_title;
        detail = task.detail;
        category = AssignmentCategory.valueOf(task.category);
        courseWeek = task.wday;
        num = task.num;
        setLimit(StringUtils.parseDateTime(task.limit_at));
    }

    /**
     * 新規の課題を作る。締め切りは今日の 23:59。
     *
     * @param courseId コースid
     */
    public Assignment(long courseId) {
        course_id = courseId;
        title = "";
        detail = "";
        // Category 0 maps to REPORT.
        category = AssignmentCategory.valueOf(0);
        // Uses today's date in the device's default time zone, e.g. created at 10:15 the deadline
        // becomes today at 23:59:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        setLimit(calendar.getTime());
    }

    /**
     * week, warning and limit_at_str are not stored in the Parcel; setLimit rebuilds them, so the
     * warning is recomputed against the current time.
     */
    protected Assignment(Parcel in) {
        id = in.readLong();
        course_id = in.readLong();
        title = in.readString();
        detail = in.readString();
        category = AssignmentCategory.valueOf(in.readInt());
        String colorName = in.readString();
        // A null name means no color, and a courseWeek of 0 means none, matching how writeToParcel
        // encodes null.
        color = colorName == null ? null : ThemeColor.valueOf(colorName);
        int courseWeekNo = in.readInt();
        courseWeek = courseWeekNo == 0 ? null : Weekday.valueOf(courseWeekNo);
        num = in.readInt();
        header = in.readInt();
        setLimit(new Date(in.readLong()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(course_id);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeInt(category.toInt());
        dest.writeString(color == null ? null : color.name());
        dest.writeInt(courseWeek == null ? 0 : courseWeek.toInt());
        dest.writeInt(num);
        dest.writeInt(header);
        // Needs a non-null limit_at; the milliseconds are turned back into a Date on read.
        dest.writeLong(limit_at.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Assignment> CREATOR = new Creator<Assignment>() {
        @Override
        public Assignment createFromParcel(Parcel in) {
            return new Assignment(in);
        }

        @Override
        public Assignment[] newArray(int size) {
            return new Assignment[size];
        }
    };

    /**
     * 締め切りと、それから決まる表示文字列・曜日・警告を更新する。
     */
    private void setLimit(Date limit) {
        limit_at = limit;
        limit_at_str = StringUtils.formatDate(limit, "M/d H:mm");
        // The weekday of the deadline itself, kept apart from courseWeek, the weekday of the
        // course.
        week = Weekday.valueOf(limit);
        warning = toWarning(limit);
    }

    /**
     * 例: 期限を過ぎていれば "期限切れ"、今日なら "今日まで"、3日後なら "あと3日"。
     */
    private static String toWarning(Date limit) {
        // Both sides are cut to midnight so the result counts calendar days, not 24-hour spans
        // from the current time.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar limitDay = Calendar.getInstance();
        limitDay.setTime(limit);
        limitDay.set(Calendar.HOUR_OF_DAY, 0);
        limitDay.set(Calendar.MINUTE, 0);
        limitDay.set(Calendar.SECOND, 0);
        limitDay.set(Calendar.MILLISECOND, 0);
        // The overdue test uses the full deadline time: a deadline of today 9:00 checked at 10:00
        // gives 期限切れ, while today 23:59 gives 今日まで.
        if (limit.getTime() < System.currentTimeMillis()) {
            return "期限切れ";
        }
        // Rounding absorbs 23- or 25-hour days at daylight saving changes; e.g. midnights three
        // days apart differ by 259200000 ms, which gives 3 and so あと3日.
        long days = Math.round((limitDay.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        if (days == 0) {
            return "今日まで";
        }
        return "あと" + days + "日";
    }

    /**
     * 日付だけを変え、時刻はそのまま残す。month は Calendar と同じ 0 始まり。
     */
    public void setLimit_at(int year, int month, int day) {
        // Starts from the current deadline so the hour and minute survive; e.g. 5/1 23:59 set to
        // (2024, 5, 3) becomes 6/3 23:59.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(limit_at);
        calendar.set(year, month, day);
        setLimit(calendar.getTime());
        notifyPropertyChanged(4);
    }

    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(limit_at);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Returns a 0-based month, so the value can be passed straight back to setLimit_at.
     */
    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(limit_at);
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(limit_at);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 例: 2024/5/1
     */
    public String getLimitAtAll() {
        return StringUtils.formatDate(limit_at, "yyyy/M/d");
    }

    /**
     * 例: 5/1
     */
    public String getLimitAtMonthDay() {
        return StringUtils.formatDate(limit_at, "M/d");
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
        notifyPropertyChanged(9);
    }

    /**
     * 一覧に出す詳細。null は空文字にする。
     */
    public String getDetailView() {
        return detail == null ? "" : detail;
    }

    /**
     * False for both null and empty text; e.g. "" gives false here, and getDetailView also returns
     * "".
     */
    public boolean isDetailNonNull() {
        return detail != null && detail.length() > 0;
    }

    /**
     * Unknown numbers become OTHER; notifyChange refreshes every bound property, not just one id.
     */
    public void setCategory(int category) {
        this.category = AssignmentCategory.valueOf(category);
        notifyChange();
    }

    public void setColor(int color) {
        this.color = ThemeColor.valueOf(color);
    }

    /**
     * 編集結果を取り込む。id, course_id, コースの曜日と時限は変えない。
     */
    public void update(Assignment schedule) {
        // Taking the deadline through setLimit also recomputes its text, weekday and warning from
        // the edited copy before all bindings are refreshed.
        title = schedule.title;
        detail = schedule.detail;
        category = schedule.category;
        setLimit(schedule.limit_at);
        notifyChange();
    }
}
