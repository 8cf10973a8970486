/*
 * Keeps courses, memos, tasks and attendance in step between CourseApi on the server and the local
 * store in courseService. The async methods call CourseApi with the inherited httpClient and token
 * on the io scheduler, write the result locally inside doOnSuccess, and deliver it to the
 * callbacks on the main thread, adding each subscription to sessionCache. The remaining helpers
 * save or read local data with blockingGet. The fetch helpers fall back to local data only for
 * out-of-service errors. Memo images are JPEG files named by memo id in a per-folder directory on
 * external storage, and coursePrefs holds a color per weekday and period slot.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.assignment.model.Assignment;
import app.assignment.model.Course;
import app.db.timetable.ConfigEntity;
import app.login.SimpleResponse;
import app.model.response.AttendanceResponse;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.response.MemoResponse;
import app.model.response.TaskResponse;
import app.model.type.AttendanceStatus;
import app.model.type.Weekday;
import app.prefs.CoursePrefs;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.util.CallbackError;

import com.caldaza.repository.api.CourseApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class CourseRepository extends AuthTokenHelper {
    /**
     * Local store behind the course, memo, task and attendance reads and writes in this class; set
     * in the constructor.
     */
    public app.course.data.CourseRepository courseService = null;
    /**
     * Course colors keyed by weekday and period number; also set in the constructor.
     */
    public CoursePrefs coursePrefs = null;

    public CourseRepository(Context context) {
        super(context);
        coursePrefs = new CoursePrefs();
        courseService = new app.course.data.CourseRepository(context);
    }

    /**
     * Returns the locally stored course only when CallbackError classifies error as
     * out-of-service; any other error is wrapped in a new Exception and thrown. The local read
     * blocks the calling thread until it completes.
     */
    public CourseResponse fetchCourse(long id, Throwable error) throws Exception {
        if (CallbackError.isOutOfService(error)) {
            return courseService.getCourse(id).blockingGet();
        } else {
            throw new Exception(error);
        }
    }

    /**
     * Same fallback rule as fetchCourse, applied to the memos stored for id.
     */
    public MemoResponse fetchMemo(long id, Throwable error) throws Exception {
        if (CallbackError.isOutOfService(error)) {
            return courseService.getMemos(id).blockingGet();
        } else {
            throw new Exception(error);
        }
    }

    /**
     * Drops the course named by the response's cancel_course_id before taking id locally, both
     * blocking; if the drop throws, the take is never attempted.
     */
    public void cancelCourse(long id, CourseCancelResponse dropCourse) throws Exception {
        courseService.dropCourse(dropCourse.body.cancel_course_id).blockingGet();
        courseService.takeCourse(id).blockingGet();
    }

    /**
     * Creates the caldaza directory under external storage when it is not already a directory.
     */
    public File getAppDirectory() {
        File appDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/caldaza/");
        if (!appDirectory.isDirectory()) appDirectory.mkdirs();
        return appDirectory;
    }

    public Course bundleCourse(CourseResponse courseResponse, MemoResponse memoResponse) throws Exception {
        // Copies the server's taked value into take so that the saved course carries it.
        courseResponse.body.course.take = courseResponse.body.course.taked;

        // The course is saved before the memos; if either save throws, the exception propagates
        // and no Course is built.
        courseService.saveCourse(courseResponse)
            .blockingGet();
        courseService.saveMemos(memoResponse)
            .blockingGet();
        return new Course(courseResponse, memoResponse);
    }

    public void takeCourseAsync(long course_id, ValueCallback<CourseCancelResponse> callback, ErrorCallback errorCallback) {
        // When the inherited triggerSyncIfNeeded returns true the request is never sent, and this
        // method calls neither callback.
        if (triggerSyncIfNeeded(errorCallback)) return;

        // The local take runs inside doOnSuccess, before the result moves to the main thread, so a
        // failure there reaches errorCallback instead of callback.
        Single<CourseCancelResponse> takeCourseObs = httpClient.create(CourseApi.class)
            .takeCourse(token, course_id)
            .doOnSuccess(response -> courseService.takeCourse(course_id)
                .blockingGet())
            .subscribeOn(Schedulers.io());

        // The subscription goes into sessionCache, the same container the other async methods use.
        sessionCache.add(takeCourseObs.observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onResult, errorCallback::onError));
    }

    public void saveGroup(TaskResponse input) throws Exception {
        courseService.saveTasks(input)
            .blockingGet();
    }

    /**
     * Builds one map per period from 1 to config.num, each mapping a weekday to the course held in
     * that slot; the list index is the period minus one. Example: num 2 and config.week.toNum() of
     * 5 give two maps, and a course with a time on weekday 3, period 2 lands in the second map
     * under Weekday.valueOf(3).
     */
    public ArrayList<Map<Weekday, Course>> buildTimetable(ConfigEntity config) {
        CourseCancelResponse savedErrorResp = courseService.getCoursesByTerm(config.year, config.term)
            .blockingGet();
        ArrayList<CourseResponse.CourseInfo> savedCourses = savedErrorResp.body.course;

        // A missing course list yields null rather than an empty timetable, so callers have to
        // check for it.
        if (savedCourses == null) return null;
        ArrayList<Map<Weekday, Course>> timetables = new ArrayList<>();
        for (int i = 1; i <= config.num; i++) {
            Map<Weekday, Course> courseWeek = new HashMap<>();
            // Weekday numbers run from 1 to config.week.toNum() and are compared with each time's
            // weekday.toInt().
            for (int week = 1; week <= config.week.toNum(); week++) {

                CourseResponse.CourseInfo matchedCourse = null;
                // Scans the saved courses in order and keeps the first one with any time in this
                // slot; later courses in the same slot are ignored.
                for (CourseResponse.CourseInfo info : savedCourses) {
                    for (int c = 0; c < info.times.size(); c++) {
                        if (info.times.get(c).weekday.toInt() == week && info.times.get(c).num == i) {
                            matchedCourse = info;
                            break;
                        }
                    }
                    if (matchedCourse != null) {
                        break;
                    }
                }

                // Slots without a course get no entry, so a period with no classes still adds an
                // empty map.
                if (matchedCourse != null) {
                    courseWeek.put(Weekday.valueOf(week), new Course(matchedCourse));
                }
            }
            timetables.add(courseWeek);
        }
        return timetables;
    }

    public void saveMemo(MemoResponse memoResponse) throws Exception {
        courseService.saveMemos(memoResponse)
            .blockingGet();
    }

    /**
     * Saves the tasks locally first, then emits each task in response order; the save completes
     * before any task is emitted.
     */
    public ObservableSource taskObservable(TaskResponse response) throws Exception {
        courseService.saveTasks(response)
            .blockingGet();
        return Observable.fromIterable(response.body.tasks);
    }

    /**
     * Records the current user's handle as creator of the response's course_object and copies
     * taked into take, then saves the whole response locally.
     */
    public void triggerSyncIfNeeded(CourseCancelResponse errorResponse) throws Exception {
        CourseResponse.CourseInfo registered = errorResponse.body.course_object;
        registered.create_user_handle_name = getConfig2().handleName;
        registered.take = registered.taked;
        courseService.saveCourses(errorResponse)
            .blockingGet();
    }

    /**
     * Only the first course in the list is updated, and an empty list throws
     * IndexOutOfBoundsException. The current user becomes the updater while userHandle is kept as
     * the creator.
     */
    public void saveCourseUser(String userHandle, CourseCancelResponse response) throws Exception {
        CourseResponse.CourseInfo registered = response.body.course.get(0);
        registered.update_user_handle_name = getConfig2().handleName;
        registered.create_user_handle_name = userHandle;
        registered.take = registered.taked;
        courseService.saveCourses(response)
            .blockingGet();
    }

    public void deleteCourseAsync(Context context, Weekday day, int num, long course_id, ValueCallback<CourseCancelResponse> callback, ErrorCallback errorCallback) {
        if (triggerSyncIfNeeded(errorCallback)) return;

        // After the server deletes the course, all local data for course_id is removed and then
        // the color for day and num is cleared, in that order; a failure in either local step goes
        // to errorCallback.
        Single<CourseCancelResponse> deleteObs = httpClient.create(CourseApi.class)
            .deleteCourse(token, course_id)
            .doOnSuccess(response -> courseService.removeCourseAll(course_id)
                .blockingGet()
            )
            .subscribeOn(Schedulers.io())
            .doOnSuccess(response -> coursePrefs.removeCourseColor(context, day, num)
            );
        sessionCache.add(deleteObs.observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onResult, errorCallback::onError));
    }

    public void lockCourseAsync(long course_id, ValueCallback<CourseResponse> callback, ErrorCallback errorCallback) {
        if (triggerSyncIfNeeded(errorCallback)) return;
        Single<CourseResponse> lockObs = httpClient.create(CourseApi.class)
            .lockCourse(token, course_id)
            .doOnSuccess(response -> {
                // The server replies with a new course, and its id is the target of a local copy
                // from course_id.
                long copyId = response.body.course.id;
                courseService.copyCourse(copyId, course_id).blockingGet();
            })
            .subscribeOn(Schedulers.io());
        sessionCache.add(lockObs.observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onResult, errorCallback::onError));
    }

    public void dropCourse(long course_id, SimpleResponse dropCourse) throws Exception {
        courseService.dropCourse(course_id)
            .blockingGet();
    }

    /**
     * Clears the stored color for the weekday and period slot; no server call is made.
     */
    public void removeCourseColor(Context context, Weekday day, int num, SimpleResponse dropCourse) throws Exception {
        coursePrefs.removeCourseColor(context, day, num);
    }

    public void saveMemoResponse(MemoResponse response) throws Exception {
        courseService.saveMemos(response)
            .blockingGet();
    }

    /**
     * Takes the memo id from the response body; saveMemoImageById receives it directly instead.
     */
    public void saveMemoImageFor(long folderId, Bitmap bitmap, MemoResponse response) throws Exception {
        writeMemoImage(folderId, response.body.memo.id, bitmap);
    }
    public void saveMemoImageById(long folderId, long memo_id, Bitmap bitmap, MemoResponse response) throws Exception {
        writeMemoImage(folderId, memo_id, bitmap);
    }

    /**
     * Deletes any existing image before writing, so a null bitmap simply removes the memo's image.
     * A non-null bitmap is written as a JPEG at quality 100 to the same path.
     */
    public final void writeMemoImage(long folderId, long memo_id, Bitmap bitmap) {
        File oldFile = memoImageFile(getMemoDirectory(folderId), memo_id);
        if (oldFile.exists()) oldFile.delete();

        if (bitmap != null) {
            File copyFile = memoImageFile(getMemoDirectory(folderId), memo_id);
            try {
                FileOutputStream fos = new FileOutputStream(copyFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException logged) {
                // Write failures are only logged; the caller is not told.
                Timber.d("saveMemoImage");
            }
        }
    }

    /**
     * Runs on the calling thread, because blockingGet waits for the lookup. When neither location
     * has the file, the Single fails with FileNotFoundException, which blockingGet rethrows
     * wrapped in a RuntimeException; the catch logs it and the callback is never called.
     */
    public void loadMemoImage(long folderId, long memo_id, ValueCallback<Bitmap> callback) {
        try {
            callback.onResult(Single.create((SingleOnSubscribe<Bitmap>) e -> {
                // look in the app folder first, then under Pictures
                File image = memoImageFile(getMemoDirectory(folderId), memo_id);
                if (!image.exists()) {
                    image = null;
                    // The fallback directory is created when it is not a directory yet, so even
                    // this read can create a folder on external storage.
                    File auto = new File(Environment.getExternalStorageDirectory() + "/Pictures/caldaza/" + folderId + "/");
                    if (!auto.isDirectory()) auto.mkdirs();

                    File manualSaved = memoImageFile(auto, memo_id);
                    if (manualSaved.exists()) {
                        image = manualSaved;
                    }
                }

                if (image != null) {
                    Bitmap bitmap = null;
                    if (image.exists()) bitmap = BitmapFactory.decodeStream(new FileInputStream(image));
                    e.onSuccess(bitmap);
                } else {
                    Throwable err = new FileNotFoundException("memo image read error");
                    e.onError(err);
                }
            })
            .blockingGet());
        } catch(RuntimeException re) {
            Timber.d("getMemoImage error:" + re.getClass());
        }
    }

    /**
     * Example: folderId 7 resolves to caldaza/7/ under external storage, created if missing; the
     * app-folder image paths in this class are all built from it.
     */
    public final File getMemoDirectory(long folderId) {
        File memoDir = new File(Environment.getExternalStorageDirectory() + "/caldaza/" + folderId + "/");
        if (!memoDir.isDirectory()) memoDir.mkdirs();
        return memoDir;
    }

    /**
     * Example: memo_id 42 gives 42.jpg inside memoDir; the file is not checked for existence.
     */
    public final File memoImageFile(File memoDir, long memo_id) {
        return new File(memoDir, memo_id + ".jpg");
    }

    public void removeMemo(long memoId, MemoResponse memoResponse) throws Exception {
        courseService.removeMemo(memoId)
            .blockingGet();
    }

    public void saveTaskResponse(TaskResponse response) throws Exception {
        courseService.saveTasks(response)
            .blockingGet();
    }

    public void removeTask(long taskId, TaskResponse removeTask) throws Exception {
        courseService.removeTask(taskId)
            .blockingGet();
    }

    /**
     * Same out-of-service fallback as fetchCourse, reading stored tasks with numTasks as the first
     * argument to getTasks.
     */
    public TaskResponse fetchTasks(int numTasks, Throwable error) throws Exception {
        if (CallbackError.isOutOfService(error)) {
            return courseService.getTasks(numTasks, 10)
                .blockingGet();
        } else {
            throw new Exception(error);
        }
    }

    /**
     * Looks up the color stored for the task's weekday and period and sets it on the task, which
     * is returned as the same object.
     */
    public Assignment assignColor(Context context, Assignment task) throws Exception {
        task.setColor(coursePrefs.getCourseColor(context, task.courseWeek, task.num));
        return task;
    }

    public AttendanceResponse fetchAttendance(String courseId, Throwable error) throws Exception {
        if (CallbackError.isOutOfService(error)) {
            return courseService.getAttendance(courseId)
                .blockingGet();
        } else {
            throw new Exception(error);
        }
    }

    /**
     * courseId has to parse as a long, otherwise NumberFormatException is thrown before anything
     * is saved; after the save, the callback receives the same response.
     */
    public void saveAttendancesWithCallback(String courseId, ValueCallback callback, AttendanceResponse attendanceResponse) throws Exception {
        courseService.saveAttendances(attendanceResponse, Long.parseLong(courseId))
            .blockingGet();
        callback.onResult(attendanceResponse);
    }

    public void saveAttendances(String courseId, AttendanceResponse attendanceResponse) throws Exception {
        courseService.saveAttendances(attendanceResponse, Long.parseLong(courseId))
            .blockingGet();
    }

    /**
     * Replaces body.attendance with a new record that keeps the id, userId and updated_at of
     * record but carries the new status and date. date must match yyyy-MM-dd or parse throws
     * ParseException, and it is read as midnight in the default time zone.
     */
    public void updateAttendance(
        AttendanceResponse.AttendanceRecord record, AttendanceStatus attendance, String date,
        String courseId, AttendanceResponse savedResponse
    ) throws Exception {
        savedResponse.body.attendance = new AttendanceResponse.AttendanceRecord();
        savedResponse.body.attendance.id = record.id;
        savedResponse.body.attendance.userId = record.userId;
        savedResponse.body.attendance.attendance = attendance;
        Date searchDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        savedResponse.body.attendance.date = searchDate;
        savedResponse.body.attendance.updated_at = record.updated_at;

        courseService.saveAttendances(savedResponse, Long.parseLong(courseId))
            .blockingGet();
    }

    /**
     * Removes the single record first, then saves the summary from savedResponse for the course;
     * both steps block.
     */
    public void removeAttendanceAndSave(AttendanceResponse.AttendanceRecord record, String courseId, AttendanceResponse savedResponse) throws Exception {
        courseService.removeAttendance(record.id)
            .blockingGet();
        courseService.saveSummary(savedResponse, Long.parseLong(courseId))
            .blockingGet();
    }

    /**
     * Removes only the file in the app folder, leaving the Pictures copy that loadMemoImage may
     * also read; a missing file is not an error.
     */
    public void deleteMemoImage(long folderId, long memo_id, MemoResponse memoResponse) throws Exception {
        File memoDir = getMemoDirectory(folderId);
        File image = memoImageFile(memoDir, memo_id);

        if (image.exists()) {
            image.delete();
        }
    }
}
