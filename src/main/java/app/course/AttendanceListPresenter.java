/*
 * Holds the attendance list for a course screen. The repository gets the user's token, and the
 * Calendar starts at the current time. Responses that load or add records update the list before
 * the caller's callback fires.
 */
package app.course;

import android.content.Context;

import app.auth.CourseRepository;
import app.db.timetable.UserEntity;
import app.model.response.AttendanceResponse;
import app.ui.helper.ValueCallback;

import java.util.ArrayList;
import java.util.Calendar;

// 出席一覧ロジック
public class AttendanceListPresenter {

    // リポジトリ
    public CourseRepository repository;
    // ユーザ DB データ
    public UserEntity user;
    // 現在日時
    public Calendar calendar;
    // 出席記録一覧
    public ArrayList<AttendanceResponse.AttendanceRecord> attendances;
    public String key;

    public AttendanceListPresenter(Context context, String key) {
        this.key = key;
        repository = new CourseRepository(context);
        // ユーザ情報取得
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;
        // Calendar.getInstance gives the current moment, so the getters return today's day,
        // zero-based month and year.
        this.calendar = Calendar.getInstance();
        this.attendances = new ArrayList<>();
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public void onAttendancesLoaded(final ValueCallback complete,
                                    AttendanceResponse response) {

        attendances = response.body.attendances;
        complete.onResult(response);
    }

    public void onAttendanceAdded(final ValueCallback complete,
                                    AttendanceResponse response) {
        final AttendanceResponse.AttendanceRecord newItem = response.body.attendance;
        // The new record goes to index 0, and the list is not sorted again.
        attendances.add(0, newItem);
        complete.onResult(response);
    }

    /**
     * Orders records newest first. y is compared to x, so when x is later than y the result is
     * negative and x comes first.
     */
    public static int compareByDate(AttendanceResponse.AttendanceRecord x, AttendanceResponse.AttendanceRecord y) {
        return y.date.compareTo(x.date);
    }
}
