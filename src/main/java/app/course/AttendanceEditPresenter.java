/*
 * Edits one attendance record. The constructor loads the record's date into a Calendar and sets up
 * a course repository with the token of the user from getConfig2. saveAttendance sends the status,
 * note and date unless triggerSyncIfNeeded returns true. It then applies the server reply to local
 * data and reports on the main thread.
 */
package app.course;

import android.content.Context;

import app.auth.CourseRepository;
import app.db.timetable.UserEntity;
import app.model.response.AttendanceResponse;
import app.model.type.AttendanceStatus;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.CourseApi;

import app.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

// 出席情報編集ロジック
public class AttendanceEditPresenter {

    // リポジトリ
    public CourseRepository repository;
    // ユーザ DB データ
    public UserEntity user;
    // 出席記録の日付
    public Calendar date;
    // 編集対象エンティティ
    public AttendanceResponse.AttendanceRecord attendance;
    public String note;

    public AttendanceEditPresenter(
                            Context context, AttendanceResponse.AttendanceRecord attendance,
                            String note
             ) {
        this.attendance = attendance;
        this.note = note;
        repository = new CourseRepository(context);
        // ユーザ情報取得
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;

        // The record's date seeds the Calendar, so the getters return the record's day rather than
        // today's.
        this.date = Calendar.getInstance();
        this.date.setTime(attendance.date);
    }
    public int getDay() {
        return date.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        // Calendar.MONTH is zero-based: January gives 0 and December gives 11.
        return date.get(Calendar.MONTH);
    }

    public int getYear() {
        return date.get(Calendar.YEAR);
    }

    public void saveAttendance(final AttendanceStatus status,
                               final ValueCallback<AttendanceResponse> complete,
                               final ErrorCallback error) {
        // The fields are copied to finals, so the request and its callbacks use the values from
        // the moment of the call.
        final CourseRepository repo = repository;
        final AttendanceResponse.AttendanceRecord target = attendance;
        final String text = note;
        // The date is sent as year-month-day, with four, two and two digits.
        final String dateText = StringUtils.formatDate(date.getTime(), "yyyy-MM-dd");

        if (!repo.triggerSyncIfNeeded(error)) {
            // updateAttendance runs before observeOn, so local data is updated before complete
            // runs on the main thread. Failures go to error instead.
            repo.disposables.add(repo.httpClient.create(CourseApi.class)
                    .putAttendance(repo.token, target.id, text, dateText, status.toString())
                    .doOnSuccess(response -> repo.updateAttendance(target, status, dateText, text, response))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> complete.onResult(response), error::onError));
        }
    }
}
