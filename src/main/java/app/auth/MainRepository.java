/*
 * Holds the main screen's data operations: it loads the stored background bitmap, calls the ad and
 * friend APIs, stores and reloads the user's courses, arranges courses into timetable grids,
 * rotates flash notices and saves bitmaps as PNG files. Each API request sends the inherited
 * token, and each subscription made here, apart from the storage event one, is added to the
 * inherited disposables. The course methods fall back to courses stored on the device when an
 * error is an offline error, and the save methods write a fetched response to both course
 * repositories before reading the term's courses back as an Observable. loadFlashNotice and
 * showFlashNotice call each other in turn, so flash notices keep cycling until a load step reports
 * an error.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.common.util.text.CursorUtils;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.background.BackgroundStore;
import app.course.data.CourseRepository;
import app.prefs.AppLaunchTracker;
import app.prefs.CoursePrefs;
import app.prefs.LoginMailPrefs;
import app.prefs.NoticePrefs;
import app.prefs.PermissionPrefs;
import app.data.repo.TakeCourseRepository;
import app.model.UserProfileResponse;
import app.ads.CampaignResponse;
import app.ads.InterstitialResponse;
import app.ads.NoticeResponse;
import app.assignment.model.Course;
import app.db.timetable.ConfigEntity;
import app.model.response.CourseCancelResponse;
import app.model.type.Weekday;
import app.offline.OfflineUtil;
import app.events.StorageAction;
import app.events.StorageEvent;
import app.util.StringUtils;

import com.caldaza.repository.api.AdApi;
import com.caldaza.repository.api.FriendApi;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Relies on the token, httpClient and disposables that AuthTokenHelper provides.
 */
public class MainRepository extends AuthTokenHelper {

    public BackgroundStore backgroundStore = new BackgroundStore();
    public TakeCourseRepository takeCourseRepository;
    public CoursePrefs coursePrefs;
    public PermissionPrefs permissionPrefs;
    public AppLaunchTracker appLaunchTracker;
    public NoticePrefs noticePrefs;
    public LoginMailPrefs loginMailPrefs;
    public CourseRepository courseRepository;

    /**
     * Preference helpers are built without a context and are given one on each call, while the two
     * course repositories take the context up front.
     */
    public MainRepository(Context context) {
        super(context);
        this.takeCourseRepository = new TakeCourseRepository(context);
        this.coursePrefs = new CoursePrefs();
        this.permissionPrefs = new PermissionPrefs();
        this.appLaunchTracker = new AppLaunchTracker();
        this.noticePrefs = new NoticePrefs();
        this.loginMailPrefs = new LoginMailPrefs();
        this.courseRepository = new CourseRepository(context);
    }

    public void loadBackground(ValueCallback<Bitmap> onLoadListener,
                               ErrorCallback onErrorListener) {
        // The bitmap is read on an io thread; success goes to onLoadListener and any failure goes
        // to onErrorListener.
        this.disposables.add(CursorUtils.withCallback(this.backgroundStore.loadLocalBitmap()
                .subscribeOn(Schedulers.io()), onLoadListener)
                .subscribe(bitmap -> onLoadListener
                        .onResult(bitmap), onErrorListener::onError));
    }

    public void fetchCampaignSample(String id,
                                    ValueCallback<CampaignResponse> onCallbackListener,
                                    ErrorCallback errorCallback) {
        // Requests the campaign sample for the given id on an io thread, then passes the response
        // or the error to the matching callback.
        disposables.add(CursorUtils.withCallback(httpClient.create(AdApi.class)
                .getCampaignSample(this.token, id)
                .subscribeOn(Schedulers.io()), onCallbackListener)
                .subscribe(campaignResponse -> onCallbackListener
                        .onResult(campaignResponse), errorCallback::onError));
    }

    // Falls back to the locally stored courses when the error comes from being offline
    public CourseCancelResponse recoverCourses(ConfigEntity configEntity,
                                               Throwable throwable) throws Exception {
        // Only offline errors are recovered; any other error is wrapped and rethrown, so it still
        // ends the stream.
        if (!OfflineUtil.isOfflineError(throwable))
            throw new Exception(throwable);
        // blockingGet blocks the calling thread until the local query for the configured year and
        // term finishes.
        return (CourseCancelResponse) this.courseRepository
                .getCoursesByTerm(configEntity.year, configEntity.term)
                .blockingGet();
    }

    public void fetchCampaigns(Context context,
                               String id,
                               ValueCallback<CampaignResponse> onCallback,
                               ErrorCallback errorCallback) {
        // The side effect in doOnSuccess runs on the io thread before the callback sees the
        // response.
        disposables.add(CursorUtils.withCallback(httpClient.create(AdApi.class)
                .getCampaigns(this.token, id)
                .subscribeOn(Schedulers.io())
                .doOnSuccess((Consumer<CampaignResponse>) campaignResponse -> {
                    // Mark the events as renewed when the server timestamp changed
                    long last = this.noticePrefs.getEventLastUpdate(context);
                    // Example: if the stored value is 100 and the server sends 120, the renewal
                    // flag is set to true and 120 is stored; if both are 120, the flag is left as
                    // it was rather than cleared.
                    if (campaignResponse.body.last_updated_timestamp != last)
                        this.noticePrefs.setEventRenewal(context, true);
                    this.noticePrefs.setEventLastUpdate(context, campaignResponse.body.last_updated_timestamp);
                }), onCallback)
                .subscribe(campaignResponse -> onCallback
                        .onResult(campaignResponse), errorCallback::onError));
    }

    public ObservableSource saveFetchedCourses(ValueCallback onCallback,
                                  ConfigEntity configEntity,
                                  CourseCancelResponse campusCourse) throws Exception {
        // The university id is emitted on an io thread and reaches onCallback asynchronously, so
        // it may arrive before or after the blocking saves below.
        StringUtils.trackUserProperty(campusCourse);
        this.disposables.add(CursorUtils.withCallback(Single.just(Long.valueOf(campusCourse.body.univ_id))
                .subscribeOn(Schedulers.io()), onCallback)
                .subscribe(univId -> onCallback.onResult(univId)));
        Timber.d("after univChangeListener.onComplete(courses.body.univ_id);");
        // Saves run in order and block: the term-specific store gets the courses first, then the
        // general course store, and only then is the term's list read back.
        this.takeCourseRepository.saveCourses(campusCourse, configEntity).blockingGet();
        this.courseRepository.saveCourses(campusCourse).blockingGet();

        // The list is read back from the store just written, so the returned Observable emits the
        // saved courses one by one.
        return Observable.fromIterable((ArrayList) this.takeCourseRepository.loadCourses(configEntity).blockingGet());
    }

    // Falls back to the locally stored courses when the error comes from being offline
    public CourseCancelResponse recoverCoursesOnRetry(ConfigEntity configEntity,
                                                      Throwable throwable) throws Exception {
        if (!OfflineUtil.isOfflineError(throwable))
            throw new Exception(throwable);
        return (CourseCancelResponse) this.courseRepository
                .getCoursesByTerm(configEntity.year, configEntity.term)
                .blockingGet();
    }

    public ObservableSource saveFetchedCoursesOnRetry(ValueCallback callback,
                                         ConfigEntity configEntity,
                                         CourseCancelResponse campusCourse) throws Exception {
        // Follows the same steps as saveFetchedCourses: it reports the university id, saves to
        // both stores in order and emits the term's stored courses.
        StringUtils.trackUserProperty(campusCourse);
        this.disposables.add(CursorUtils.withCallback(Single.just(Long.valueOf(campusCourse.body.univ_id))
                .subscribeOn(Schedulers.io()), callback)
                .subscribe(univId -> callback.onResult(univId)));
        Timber.d("after univChangeListener.onComplete(courses.body.univ_id);");
        this.takeCourseRepository.saveCourses(campusCourse, configEntity).blockingGet();
        this.courseRepository.saveCourses(campusCourse).blockingGet();

        return Observable.fromIterable((ArrayList) this.takeCourseRepository.loadCourses(configEntity).blockingGet());
    }

    public ObservableSource reportCourseError(Activity activity,
                                 ErrorCallback errorCallback,
                                 ConfigEntity configEntity,
                                 Throwable throwable) throws Exception {
        // The error is shown on the UI thread, but the method still returns the locally stored
        // courses, so the stream goes on with stored data.
        activity.runOnUiThread(() -> errorCallback.onError(throwable));
        return Observable.fromIterable((ArrayList) this.takeCourseRepository.loadCourses(configEntity).blockingGet());
    }

    public ArrayList<Map<Weekday, Course>> buildTimetableList(ConfigEntity configEntity,
                                                              Activity activity,
                                                              List<Course> coursesList) throws Exception {
        ArrayList<Map<Weekday, Course>> courses = new ArrayList<>();

        // Rows are periods 1 to configEntity.num, and columns are weekdays 1 to week.toNum(); a
        // row's map holds only the weekdays that have a course.
        for (int i = 1; i <= configEntity.num; i++) {
            Map<Weekday, Course> efficientMap = new HashMap<>();
            for (int j = 1; j <= configEntity.week.toNum(); j++) {
                Course ans = null;
                for (Course course : coursesList) {
                    // The first course matching both the weekday and the period wins; later
                    // matches for the same slot are ignored because of the break.
                    if (course.weekday.toInt() == j && course.num == i) {
                        // Each matched course gets its stored color written onto the same object,
                        // so the caller's list is changed as well.
                        int color = this.coursePrefs.getCourseColor(
                                activity.getApplicationContext(),
                                course.weekday,
                                course.num);
                        course.setColor(color);
                        ans = course;
                        break;
                    }
                }
                // Example: with num 2 and a course on weekday 1 in period 2, index 0 holds an
                // empty map and index 1 maps Weekday.valueOf(1) to that course.
                if (ans != null) efficientMap.put(Weekday.valueOf(j), ans);
            }
            courses.add(efficientMap);
        }
        return courses;
    }

    public ObservableSource reportCourseErrorOnRetry(Activity activity,
                                        ErrorCallback errorCallback,
                                        ConfigEntity configEntity,
                                        Throwable throwable) throws Exception {
        // Reports the error on the UI thread and then emits the stored courses for the configured
        // term, as reportCourseError does.
        activity.runOnUiThread(() -> errorCallback.onError(throwable));
        return Observable.fromIterable((ArrayList) this.takeCourseRepository.loadCourses(configEntity).blockingGet());
    }

    /**
     * Holds the same placement as buildTimetableList but arranged the other way round: each
     * weekday maps to an array with one slot per period.
     */
    public Map<Weekday, Course[]> buildTimetableMap(ConfigEntity configEntity,
                                                    Activity activity,
                                                    List<Course> coursesList) throws Exception {
        Map<Weekday, Course[]> courses = new HashMap<>();

        for (int i = 1; i <= configEntity.week.toNum(); i++) {
            // Array index j stands for period j + 1, and slots with no course stay null.
            Course[] coursesPerWeekday = new Course[configEntity.num];
            for (int j = 0; j < configEntity.num; j++) {
                Course ans = null;
                for (Course course : coursesList) {
                    // Example: with num 6, a course on weekday 2 in period 3 is stored at index 2
                    // of the array for Weekday.valueOf(2).
                    if (course.weekday.toInt() == i && course.num == j + 1) {
                        int color = this.coursePrefs.getCourseColor(activity.getApplicationContext(), course.weekday, course.num);
                        course.setColor(color);
                        ans = course;
                        break;
                    }
                }
                if (ans != null) coursesPerWeekday[j] = ans;
            }
            // Every weekday from 1 to week.toNum() gets an array, even when all its slots are
            // null.
            courses.put(Weekday.valueOf(i), coursesPerWeekday);
        }
        return courses;
    }

    public void fetchInterstitial(Context context,
                                  ValueCallback<InterstitialResponse> callback) {
        // filter turns the Single into a Maybe, so when noticePrefs.isNewOpenedId returns false
        // nothing is emitted and the callback never runs.
        disposables.add(httpClient.create(AdApi.class)
                .getInterstitial(this.token)
                .subscribeOn(Schedulers.io())
                .filter((Predicate<InterstitialResponse>) interstitialResponse -> this.noticePrefs
                        .isNewOpenedId(context, interstitialResponse))
                .doOnSuccess(interstitialResponse -> this.noticePrefs
                        .saveOpenedId(context, interstitialResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, ErrorDropConsumer.INSTANCE));
    }

    public void postStorageAction(StorageAction action) {
        StorageEvent.post(action);
    }

    public void subscribeStorage(ValueCallback<StorageAction> callback) {
        // The callback is wrapped in UserInfoForwarder before it is subscribed to StorageEvent.
        StorageEvent.subscribe(new UserInfoForwarder(callback));
    }

    public boolean isWeeklyTimetable(Context context) {
        return this.appLaunchTracker.isWeeklyTimetable(context);
    }

    public void fetchFriendRequests(ValueCallback<UserProfileResponse> performOnClickListener,
                                    ErrorCallback errorCallback) {
        // The response and any error are delivered on the main thread.
        disposables.add(httpClient.create(FriendApi.class)
                .getFriendRequest(this.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(performOnClickListener::onResult,
                        errorCallback::onError));
    }

    public final void loadFlashNotice(Context context,
                                      boolean isFirstLoad,
                                      ValueCallback<NoticeResponse.FlashNotice> callback,
                                      ErrorCallback errorCallback) {
        // When no fetch is due, the stored notice is shown; if none is stored, the caller gets a
        // FileNotFoundException instead.
        if (!this.noticePrefs.isFlashNoticeDue(context)) {
            NoticeResponse res = this.noticePrefs.getFlashNotice(context);
            if (res != null) this.showFlashNotice(res, context, isFirstLoad, callback, errorCallback);
            else errorCallback.onError(new FileNotFoundException("Flash Notice Not Found"));
        } else {
            this.disposables.add(httpClient.create(AdApi.class)
                    .getFlashNotice(token, "android")
                    .onErrorReturn(throwable -> {
                        if (!OfflineUtil.isOfflineError(throwable))
                            throw new Exception(throwable);
                        return this.noticePrefs.getFlashNotice(context);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        // The next due time comes from noticePrefs.roundToHalfHour() and is
                        // written whether or not the response has notices.
                        final Calendar nextSoonest = this.noticePrefs.roundToHalfHour();
                        SharedPreferences.Editor editor = context
                                .getSharedPreferences("flash_notice_pref", Context.MODE_PRIVATE)
                                .edit();
                        // A non-empty response is stored as JSON for later offline or not-due
                        // loads, while an empty one removes the stored copy.
                        if (res.body.flash_notices.size() > 0)
                            editor.putString("flash_notice_pref_data", new Gson().toJson(res));
                        else editor.remove("flash_notice_pref_data");
                        editor.putLong("flash_notice_pref_time", nextSoonest.getTimeInMillis());
                        // commit writes the preferences synchronously, so they are saved before
                        // the notices start showing.
                        editor.commit();
                        // An empty list ends the notice cycle with an error instead of starting
                        // another round of showFlashNotice.
                        if (res.body.flash_notices.size() > 0)
                            this.showFlashNotice(res, context, isFirstLoad, callback, errorCallback);
                        else errorCallback.onError(new FileNotFoundException("Flash Notice Not Found"));
                    }, errorCallback::onError));
        }
    }

    // Emits the notices one per 8-second tick and loads them again once all were shown
    public final void showFlashNotice(NoticeResponse res,
                                      Context context,
                                      boolean isFirstLoad,
                                      ValueCallback<NoticeResponse.FlashNotice> callback,
                                      ErrorCallback errorCallback) {
        // Each round adds a new subscription to disposables, and the cycle stops only when
        // loadFlashNotice takes one of its error paths.
        Observable notices = Observable.fromIterable(res.body.flash_notices);
        long initialDelay = isFirstLoad ? 0L : 8L;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.io();
        // Example: with 3 notices and isFirstLoad true, ticks fire at 0, 8 and 16 seconds; with
        // isFirstLoad false they fire at 8, 16 and 24 seconds.
        Observable ticks = Observable.interval(initialDelay, 8L, unit, scheduler);
        FirstOfPairFunction zipper = FirstOfPairFunction.INSTANCE;
        // zip emits only as many items as its shorter source has, so the endless interval still
        // ends once the last notice has been paired.
        Observable<NoticeResponse.FlashNotice> zipped = Observable.zip(notices, ticks, zipper);
        this.disposables.add(
                zipped
                        .subscribeOn(Schedulers.io())
                        .doOnNext(flashNotice -> {
                            Timber.d("callbackFlashNotice onNext");
                        })
                        .doOnComplete(() -> {
                            Timber.d("callbackFlashNotice onComplete");
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback::onResult, errorCallback::onError, () -> this.loadFlashNotice(context, false, callback, errorCallback))
        );
    }

    public void saveBitmapAsPng(Context context,
                                String fileName,
                                Bitmap bitmap,
                                ValueCallback<Uri> callback,
                                ErrorCallback errorCallback) throws IOException {
        // The folder is created under external storage when it does not exist yet.
        File directory = new File(Environment.getExternalStorageDirectory() + "/caldaza/");
        if (!directory.isDirectory()) directory.mkdirs();
        File file = new File(directory, fileName + ".png");
        // Any existing file with the same name is deleted, so a new save replaces it.
        if (file.exists()) file.delete();
        FileOutputStream fos = null;
        // When bitmap is null nothing is written and neither callback runs.
        if (bitmap != null) {
            try {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                // The file is handed out as a FileProvider content URI rather than a raw file
                // path.
                Uri uri = FileProvider.getUriForFile(context, "com.caldaza.provider", file);
                callback.onResult(uri);
            } catch (IOException e) {
                // Write errors are passed to errorCallback, but an IOException from close in the
                // finally block leaves the method through its throws clause.
                errorCallback.onError(e);
            } finally {
                if (fos != null) fos.close();
            }
        }
    }
}
