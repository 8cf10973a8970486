/*
 * Pushes user settings to SettingApi, mirrors the server's answers in local storage, and keeps
 * device-only settings such as period times, course colors and background type. Most network
 * methods run on the io scheduler, save the reply through the inherited userStore or configStore
 * inside doOnSuccess or map, then call back on the main thread, and each subscription is added to
 * sessionCache. The other helpers read or write local data, blocking with blockingGet on store
 * calls. verifyUserInfo clears every stored course when the given school codes differ from the
 * response.
 */
package app.auth;

import android.content.Context;

import app.assignment.model.Course;
import app.assignment.model.CourseHeader;
import app.background.BackgroundStore;
import app.data.repo.TakeCourseRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.license.LicenseLoader;
import app.login.ProfileResponse;
import app.login.UserInfoResponse;
import app.model.ConfigResponse;
import app.model.ImageResponse;
import app.model.LibraryList;
import app.model.response.TimeRangePreference;
import app.model.type.LicenseType;
import app.model.type.Weekday;
import app.model.type.WeekdayMode;
import app.prefs.AppLaunchTracker;
import app.prefs.CoursePrefs;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.SettingApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SettingRepository extends AuthTokenHelper {
    /**
     * Reads and writes the start and end time of each period.
     */
    public AppLaunchTracker settingsHelper = new AppLaunchTracker();
    /**
     * Stores which background type is active.
     */
    public BackgroundStore settingsCache = new BackgroundStore();

    /**
     * Loads the courses for loadDayCourses; set in the constructor, like the other
     * null-initialized fields.
     */
    public TakeCourseRepository configStore2 = null;
    /**
     * Course colors keyed by weekday and period number.
     */
    public CoursePrefs colorAssigner = null;
    public LicenseLoader timetableBuilder = null;
    /**
     * Local course store, used here only by verifyUserInfo to clear every course.
     */
    public app.course.data.CourseRepository courseStore = null;

    public SettingRepository(Context ctx) {
        super(ctx);
        configStore2 = new TakeCourseRepository(ctx);
        colorAssigner = new CoursePrefs();
        timetableBuilder = new LicenseLoader();
        courseStore = new app.course.data.CourseRepository(ctx);
    }

    /**
     * If triggerSyncIfNeeded returns true, nothing is sent. The year and term stored locally come
     * from the server's reply, not from the arguments.
     */
    public void saveYearTerm(int year, int term, ValueCallback<ConfigResponse> callback, ErrorCallback errorCallback) {
        if (triggerSyncIfNeeded(errorCallback)) return;

        Single<ConfigResponse> configObs = httpClient.create(SettingApi.class)
                .putYearTerm(token, year, term)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(
                        response -> {
                            userStore.updateYearAndTerm(response.body.config.year, response.body.config.term).blockingGet();
                            app.util.StringUtils.trackUserProperty(response);
                        }
                );

        sessionCache.add(configObs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * Sends config.year, version, the week setting as an int, config.num and both push_friend
     * flags, followed by three fixed values. The server's config is wrapped in a new
     * ProfileResponse because userStore.saveConfig takes that type.
     */
    public void saveUserConfig(ConfigEntity config, int version, ValueCallback<ConfigResponse> callback, ErrorCallback errorCallback) {
        if (triggerSyncIfNeeded(errorCallback)) return;
        Single<ConfigResponse> configObs = httpClient.create(SettingApi.class)
                .postUserConfig(
                        token,
                        config.year,
                        version,
                        config.week.toInt(),
                        config.num,
                        config.push_friend_email,
                        config.push_friend_phone,
                        0,
                        99,
                        0
                )
                .subscribeOn(Schedulers.io())
                .doOnSuccess(
                        response -> {
                            ProfileResponse profileResponse = new ProfileResponse();
                            profileResponse.body = new ProfileResponse.ProfileBody();
                            profileResponse.body.config = response.body.config;
                            userStore.saveConfig(profileResponse).blockingGet();
                            app.util.StringUtils.trackUserProperty(response);
                        }
                );

        sessionCache.add(configObs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }

    public static ObservableSource toLibraryObservable(LibraryList results) throws Exception {
        return Observable.fromIterable(results.libraries);
    }

    /**
     * Filter predicate that is true for every license other than CC0, including a null
     * normalizedLicense.
     */
    public static boolean isNotCc0(LibraryList.LibraryInfo info) throws Exception {
        return LicenseType.CC0 != info.normalizedLicense;
    }

    /**
     * Builds periods 1 to numPeriods and reads each period's stored range by its start and end
     * keys into a map keyed by period. Example: numPeriods 3 gives keys 1, 2 and 3, while
     * numPeriods 0 or less gives an empty map.
     */
    public void loadTimeRanges(Context context, int numPeriods, ValueCallback<Map<Integer, TimeRangePreference>> callback) {
        List<Integer> periods = new ArrayList<>();
        for (int i = 1; i <= numPeriods; i++)
            periods.add(i);

        Single<Map<Integer, TimeRangePreference>> periodObs = Observable.fromIterable(periods)
            .subscribeOn(Schedulers.io())
            .toMap(num -> num,
                num -> settingsHelper.getCourseTimeSettings(context,
                TimeRangePreference.getStartKey(num),
                    TimeRangePreference.getEndKey(num)));

        sessionCache.add(periodObs.observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onResult));
    }

    /**
     * Stores one period's start and end times; persistTimeRange does the same.
     */
    public void saveTimeRange(Context context, TimeRangePreference res) throws Exception {
        settingsHelper.saveCourseTime(context, res);
    }

    public void persistTimeRange(Context savingContext, TimeRangePreference viewData) throws Exception {
        settingsHelper.saveCourseTime(savingContext, viewData);
    }

    /**
     * Blanks both times on the given object in place and returns that same object.
     */
    public static TimeRangePreference clearTimeRange(TimeRangePreference resetItem) throws Exception {
        resetItem.startTime = "";
        resetItem.endTime = "";
        return resetItem;
    }

    /**
     * Delegates to verifyUserInfo, with the response moved from the last argument to the first.
     */
    public void checkUserInfo(String enrlmnt_div_cd, String dmstc_sch_dept_cd, String dmstc_sch_subj_cd, String univ_id, UserInfoResponse response) throws Exception {
        verifyUserInfo(response, enrlmnt_div_cd, dmstc_sch_dept_cd, dmstc_sch_subj_cd, univ_id);
    }

    public void checkLoginUserInfo(String enrlmnt_div_cd, String dmstc_sch_dept_cd, String dmstc_sch_subj_cd, String univ_id, UserInfoResponse response) throws Exception {
        verifyUserInfo(response, enrlmnt_div_cd, dmstc_sch_dept_cd, dmstc_sch_subj_cd, univ_id);
    }

    /**
     * Saves the profile without an icon and returns the stored user, blocking.
     */
    public UserEntity loadUserEntity(UserInfoResponse response) throws Exception {
        return configStore.saveProfileV3(response, null)
            .blockingGet();
    }

    /**
     * Same as the single-argument form, but also stores the uploaded icon from imageResponse.
     */
    public UserEntity loadUserEntity(UserInfoResponse response, ImageResponse imageResponse) throws Exception {
        return configStore.saveProfileV3(response, imageResponse)
            .blockingGet();
    }

    /**
     * Sends the nickname, the expected graduation year-month ("yyyyMM") and the five permission
     * flags ("1"/"0"); school fields are sent unchanged from the stored user. The saved user is
     * stored before the callback runs.
     */
    public void updateProfile(String handleName, String gradYearMonth, String permission1, String permission2,
                              String permission3, String permission4, String permission5,
                              ValueCallback<UserEntity> callback, ErrorCallback errorCallback) {
        UserEntity user = getConfig2();
        // loadUserEntity runs inside map, so a failure while saving reaches errorCallback and
        // callback only ever receives a user that was saved.
        sessionCache.add(httpClient.create(SettingApi.class)
                .putProfileV3(token, user.enrollment_div_cd, user.dmstc_sch_dept_cd, user.dmstc_sch_subj_cd, gradYearMonth,
                        permission1, permission2, permission3, permission4, permission5, handleName, String.valueOf(user.univ_id))
                .subscribeOn(Schedulers.io())
                .map(response -> loadUserEntity(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * Uploads the icon first, then sends the profile as updateProfile does; the user is stored with
     * the new icon.
     */
    public void updateProfileWithIcon(Context context, String handleName, String gradYearMonth, String permission1,
                                      String permission2, String permission3, String permission4, String permission5,
                                      android.graphics.Bitmap icon, ValueCallback<UserEntity> callback, ErrorCallback errorCallback) {
        UserEntity user = getConfig2();
        try {
            // The icon is written to a temporary file before any request; an IOException there
            // reaches errorCallback right away and nothing is sent.
            java.io.File file = saveTempIcon(context, icon);
            String mimeType = getMimeType(file);
            // The profile request starts only after the upload succeeds, and its reply is saved
            // together with the upload's image reply; a failure at either step goes to
            // errorCallback.
            sessionCache.add(httpClient.create(SettingApi.class)
                    .postUserIconV3(token, okhttp3.RequestBody.create(okhttp3.MediaType.parse(mimeType), file))
                    .subscribeOn(Schedulers.io())
                    .flatMap(image -> httpClient.create(SettingApi.class)
                            .putProfileV3(token, user.enrollment_div_cd, user.dmstc_sch_dept_cd, user.dmstc_sch_subj_cd, gradYearMonth,
                                    permission1, permission2, permission3, permission4, permission5, handleName, String.valueOf(user.univ_id))
                            .map(response -> loadUserEntity(response, image)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onResult, errorCallback::onError));
        } catch (java.io.IOException e) {
            errorCallback.onError(e);
        }
    }

    /**
     * Fetches the server config and passes it on without saving it.
     */
    public void loadConfig(ValueCallback<ConfigResponse> callback, ErrorCallback errorCallback) {
        Single<ConfigResponse> getConfigObs = httpClient.create(SettingApi.class)
                .getConfig(token)
                .subscribeOn(Schedulers.io());
        sessionCache.add(getConfigObs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * Stores the given push flags and returns the updated config, blocking.
     */
    public ConfigEntity loadPushConfig(int pushFriend, int pushCourse, ConfigResponse response) throws Exception {
        return userStore.updatePushFlags(pushFriend, pushCourse)
                .blockingGet();
    }

    /**
     * Stores the private course flag and the private friend flag, in that order, and returns the
     * updated config.
     */
    public ConfigEntity loadPrivateConfig(int privateCourse, int privateFriend, ConfigResponse response) throws Exception {
        return userStore.updatePrivateFlags(privateCourse, privateFriend)
                .blockingGet();
    }

    /**
     * Stores the week mode as its int value together with num.
     */
    public ConfigEntity loadConfigForWeek(WeekdayMode week, int num, ConfigResponse config) throws Exception {
        return userStore.updateExtraWeekAndNum(week.toInt(), num)
                .blockingGet();
    }

    /**
     * Only changes the stored background type; no server call is made.
     */
    public void applyNoBackground(Context cachingContext, Boolean editOk) throws Exception {
        settingsCache.setBackgroundType(cachingContext, BackgroundStore.BackgroundType.NONE);
    }

    /**
     * Loads the saved courses up to the weekday numbered week, blocking.
     */
    public ArrayList loadDayCourses(ConfigEntity config, Integer week) throws Exception {
        ArrayList savedResponse = configStore2.loadCoursesUntil(config, Weekday.valueOf(week))
                .blockingGet();
        return savedResponse;
    }

    public void applyLocalBackground(Context cachingContext, Boolean editOk) throws Exception {
        settingsCache.setBackgroundType(cachingContext, BackgroundStore.BackgroundType.LOCAL);
    }

    /**
     * Saves the server's background before switching the type to WEB, so a failed save leaves the
     * type unchanged.
     */
    public void applyConfigBackground(Context cachingContext, ConfigResponse config) throws Exception {
        userStore.updateBackground(config.body.config.background).blockingGet();
        settingsCache.setBackgroundType(cachingContext, BackgroundStore.BackgroundType.WEB);
    }

    /**
     * True when the list has at least one element; a null list throws NullPointerException.
     */
    public static boolean hasItems(ArrayList savedResponse) throws Exception {
        return savedResponse.size() > 0;
    }

    /**
     * Every item must be a CourseHeader, or the cast throws ClassCastException. weekday starts at
     * 0, so the first course gets a header unless its weekday number is 0. Example: courses on
     * weekdays 1, 1, 3 give header 1, course, course, header 3, course; unsorted input repeats a
     * day's header.
     */
    public ArrayList applyCourseColors(Context context, List itemWeek) throws Exception {
        ArrayList mappedStorage = new ArrayList();
        int weekday = 0;
        for (Object obj : itemWeek) {
            Course course = (CourseHeader) obj;

            // insert a header whenever the weekday changes
            if (course.weekday.toInt() != weekday) {
                weekday = course.weekday.toInt();
                CourseHeader header = new CourseHeader(Weekday.valueOf(weekday));
                mappedStorage.add(header);
            }
            course.setColor(colorAssigner.getCourseColor(context, course.weekday, course.num));
            mappedStorage.add(course);
        }
        return mappedStorage;
    }

    public void saveCourseColor(Context context, int pref, CourseHeader task) throws Exception {
        colorAssigner.saveCourseColor(context, task.weekday, task.num, pref);
    }

    /**
     * Each course gets rand.nextInt(13) - 1, a value from -1 to 11, saved as its color. callback
     * gets true on completion and false on the first error, which stops the remaining courses; an
     * empty list still reports true.
     */
    public void randomizeCourseColors(Context ctx, ArrayList<CourseHeader> tasks, ValueCallback<Boolean> callback) {
        Random rand = new Random();
        Disposable randomize = Observable.fromIterable(tasks)
            .subscribeOn(Schedulers.io())
            .doOnNext(task -> colorAssigner.saveCourseColor(ctx, task.weekday, task.num, rand.nextInt(13) - 1))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ValueIgnoreConsumer.INSTANCE,
                    error -> callback.onResult(false),
                        () -> callback.onResult(true));
        sessionCache.add(randomize);
    }

    /**
     * The user matches only when all four codes are equal, with univ_id compared as text; any
     * mismatch runs the blocking clear below. A null code in the response throws
     * NullPointerException.
     */
    public final void verifyUserInfo(UserInfoResponse response, String enrlmnt_div_cd, String dmstc_sch_dept_cd, String dmstc_sch_subj_cd, String univ_id) {
        boolean isIntentUser =
                response.body.user.enrlmnt_div_cd.equals(enrlmnt_div_cd)
                        && response.body.user.dmstc_sch_dept_cd.equals(dmstc_sch_dept_cd)
                        && response.body.user.dmstc_sch_subj_cd.equals(dmstc_sch_subj_cd)
                        && String.valueOf(response.body.user.univ_id).equals(univ_id);

        if (!isIntentUser) {
            // clear all courses
            courseStore.clearAll()
                    .blockingGet();
        }
    }

    public static void notifyTrue(ValueCallback callback) throws Exception {
        callback.onResult(true);
    }

    /**
     * The error is dropped; the callback learns only that the operation failed.
     */
    public static void notifyFalse(ValueCallback callback, Throwable err) throws Exception {
        callback.onResult(false);
    }
}
