/*
 * Runs account work for the signed-in user: profile fetch, user creation, Basic-auth login with an
 * offline fallback, icon caching and upload, token extension, logout and local data reset. Network
 * methods build an RxJava Single from a UserApi or SettingApi call on the io scheduler, persist
 * the response with blocking saves inside doOnSuccess, and keep the subscription in sessionCache,
 * reporting through ValueCallback and ErrorCallback. The constructor's stores and repositories are
 * shared by every method, and logout and resetAccountData clear overlapping sets of them. An
 * exception thrown by a save in doOnSuccess becomes an error signal for the chain.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.analytics.UserProperties;
import app.background.BackgroundStore;
import app.data.repo.TakeCourseRepository;
import app.data.repo.UserCacheClearer;
import app.course.data.CampaignRepository;
import app.course.data.CourseRepository;
import app.course.data.UserRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.CourseEntity;
import app.db.timetable.UserEntity;
import app.login.ProfileResponse;
import app.login.UserInfoResponse;
import app.login.UserProfile;
import app.login.UserResponse;
import app.model.ImageResponse;
import app.model.type.UserType;
import app.offline.OfflineUtil;
import app.prefs.AppLaunchTracker;
import app.prefs.CoursePrefs;
import app.prefs.LoginMailPrefs;
import app.prefs.NoticePrefs;
import app.prefs.PermissionPrefs;
import app.prefs.RegistrationPrefs;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import app.common.util.text.CursorUtils;
import app.util.StringUtils;

import com.caldaza.GlobalApplication;
import com.caldaza.repository.api.SettingApi;
import com.caldaza.repository.api.UserApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.security.GeneralSecurityException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava2.HttpException;

import timber.log.Timber;

/**
 * sgkでユーザ関連のリポジトリ
 * ログイン、ログイン後要求系
 */
public class UserAccountManager extends AuthTokenHelper {

    /**
     * Created once in the constructor and shared by all methods; logout and resetAccountData both
     * clear most of them.
     */
    public TakeCourseRepository loginPreferences;
    public CoursePrefs userDbRepository;
    public LoginMailPrefs settingPref;
    public PermissionPrefs loginRepository;
    public AppLaunchTracker weeklyStore;
    public NoticePrefs authStore;
    public RegistrationPrefs sessionStore;
    public UserProfile userSession;
    public UserCacheClearer authLogin;
    public UserRepository profileRepository;
    public CourseRepository sessionRepo;
    public CampaignRepository accountRepo;

    /**
     * Created at field initialisation and used only by resetAccountData; alarmStore is a different
     * AppLaunchTracker instance from weeklyStore.
     */
    public AppLaunchTracker alarmStore = new AppLaunchTracker();
    public BackgroundStore settingStore = new BackgroundStore();


    /**
     * httpClient, token, configStore, userStore, sessionCache and appContext are not declared in
     * this class and come from AuthTokenHelper; super(context) runs before any field below is
     * assigned.
     */
    public UserAccountManager(Context context) {
        super(context);
        loginPreferences = new TakeCourseRepository(context);
        userDbRepository = new CoursePrefs();
        settingPref = new LoginMailPrefs();
        loginRepository = new PermissionPrefs();
        weeklyStore = new AppLaunchTracker();
        authStore = new NoticePrefs();
        sessionStore = new RegistrationPrefs();
        // The application context is cast to GlobalApplication, so a context whose Application is
        // another class throws ClassCastException; createUserRid reads its request fields from
        // this object.
        userSession = ((GlobalApplication) context.getApplicationContext()).getRemoteConfig();
        authLogin = new UserCacheClearer(context);
        profileRepository = new UserRepository(context);
        sessionRepo = new CourseRepository(context);
        accountRepo = new CampaignRepository(context);
    }


    /**
     * 引数のThrowable型クラスに含まれる例外情報をログに出力します。
     */
    public static void logThrowable(Throwable t) throws Exception {
        // The class name is logged on its own line, then Timber.d(t) logs the throwable with its
        // stack trace.
        Timber.d("err : className = " + t.getClass().getName());
        Timber.d(t);
    }

    public static void logErrorName(Throwable t) throws Exception {
        Timber.d("err : className = " + t.getClass().getName());
    }

    public void syncUser(ImageResponse imageResponse) throws Exception {
        // blockingGet waits on the calling thread until configStore has stored the icon URLs, and
        // its errors surface as exceptions from this method.
        UserEntity userEntity = configStore.updateIconUrls(imageResponse).blockingGet();

    }

    // 一時保存したユーザアイコンを読み込む
    public Bitmap getCachedIcon(Context context) {
        Bitmap cacheBitmap = null;
        try {
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir.getAbsolutePath(), "tmp_icon.png");
            // The path matches getIconTmpFile; with no file, or data BitmapFactory cannot decode,
            // the result is null, so callers must accept a null Bitmap.
            if (file.exists()) {
                FileInputStream f = new FileInputStream(file);
                cacheBitmap = BitmapFactory.decodeStream(f);
            }
        } catch (FileNotFoundException e) {
            // Reached if the file vanishes between exists() and opening it; the trace is printed
            // and null is returned.
            e.printStackTrace();
        }

        return cacheBitmap;
    }

    // ユーザアイコンを一時ファイルに保存する
    /**
     * @param context {@link Context}
     * @param bitmap  {@link Bitmap} ユーザ画像
     * @return {@link File}
     */
    public File saveUserIconTmpFile2(Context context, Bitmap bitmap) {
        try {
            // saveTempIcon writes the bitmap; if it throws IOException the trace is printed and
            // null is returned instead of a File.
            File file = saveTempIcon(context, bitmap);
            Timber.d("saveUserIconTmpFile(): file.getPath = " + file.getPath());
            return file;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return null;
    }

    public void getUser3(ValueCallback<UserInfoResponse> valueCallback, ErrorCallback errorCallback) {

        // Fetches the user with the stored token and a null second argument, then saves the
        // profile through saveProfileV3 and tracks user properties before the value moves down the
        // chain.
        final Single<UserInfoResponse> singleOnSubscribe =
                httpClient.create(UserApi.class)
                        .getUser(token, null)
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess(user -> {
                            Timber.d("getUser #doOnSuccess()");
                            configStore.saveProfileV3(user, null).blockingGet();
                            StringUtils.trackUserProperty(user);
                        })
                        .doOnError(err -> {
                            Timber.d("getUser #doOnError()");
                        });

        // As in the other methods taking a ValueCallback, except uploadUserIcon, the Single goes
        // through CursorUtils.withCallback and its subscription is kept in sessionCache.
        sessionCache.add(
                CursorUtils.withCallback(singleOnSubscribe, valueCallback)
                        .subscribe(valueCallback::onResult, errorCallback::onError));
    }

    public void createUserRid(Context context, String univId, ValueCallback<UserInfoResponse> valueCallback, ErrorCallback errorCallback) {
        String keystr = "<ENCRYPTION_KEY>";
        byte[] encryptKey = keystr.getBytes();
        String keystrIv = "<INIT_VECTOR_IV>";
        byte[] encryptIv = keystrIv.getBytes();

        try {
            StringUtils.encryptBytes(univId, encryptKey, encryptIv);
        } catch (GeneralSecurityException e) {
            errorCallback.onError(e);
        }
        Timber.d("createUserRidV3(): caldazaId=" + univId);
        // Every request value comes from userSession: enrollment, department and subject codes,
        // graduation year-month, the two permission switches turned into strings by
        // StringUtils.booleanToString, getUnivId, the handle name, an empty string and the source
        // auth token.
        Single<UserInfoResponse> serverRequest =
                httpClient.create(UserApi.class).createUserRidV3(
                        token,
                        userSession.getEnrollmentCode(),
                        userSession.getDepartmentCode(),
                        userSession.getSubjectCode(),
                        userSession.getGradYearMonth(),
                        StringUtils.booleanToString(userSession.getPermission1Switch()),
                        StringUtils.booleanToString(userSession.getPermission2Switch()),
                        userSession.getUnivId(),
                        userSession.getHandleName(),
                        "",
                        userSession.getSrcAuthToken()
                );
        UserType userType = UserType.RID;

        sessionCache.add(
                CursorUtils.withCallback(
                        serverRequest
                                .subscribeOn(Schedulers.io())
                                .doOnSuccess(user -> {
                                    // After the profile is saved, the first-setting and
                                    // weekly-timetable flags are both set to true and user
                                    // properties tracked, in this order on the io thread, before
                                    // the response moves on.
                                    Timber.d("userDbRepository.createUserV3()");
                                    configStore.saveProfileV3(user, null).blockingGet();

                                    Timber.d("loginPreferencesRepository.setFirstSetting()");
                                    settingPref.setFirstNoSetting(context, true);

                                    Timber.d("settingPref.setWeekly()");
                                    weeklyStore.setWeeklyTimetable(context, true);

                                    StringUtils.trackUserProperty(user);
                                })
                        , valueCallback)
                        .subscribe(response -> valueCallback.onResult(response)
                                , errorCallback::onError));
    }

    // 自動ログインする
    public void autoLoginV32(String originid, String caldazaId, UserType userType, byte[] enced_psw,
                             ValueCallback<ProfileResponse> valueCallback, ErrorCallback errorCallback) {
        // Delegates to loginV32 unchanged; unlike manualLogin, no Login analytics event is
        // tracked.
        Timber.d("autoLoginV3() : userName= " + originid + ", caldazaId=" + caldazaId);
        loginV32(originid, caldazaId, userType, enced_psw, valueCallback, errorCallback);
    }

    /**
     * @param originId   原関人認証ID
     * @param caldazaId ユーザ認証ID
     * @param enced_psw  暗号化されたパスワード
     */
    public final void loginV32(String originId, String caldazaId, UserType userType, byte[] enced_psw, ValueCallback<ProfileResponse> valueCallback, ErrorCallback errorCallback) {
        Timber.d("loginV3(): userName=" + originId + " caldazaId = " + caldazaId + " userType = " + userType);
        // The encrypted password is Base64-encoded, joined as originId:password, and the pair
        // Base64-encoded again into a Basic header value. Example: originId u1 and bytes {1,2,3}
        // give AQID, then u1:AQID, then Basic dTE6QVFJRA==.
        String b64str = Base64.encodeToString(enced_psw, Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        String credentialPlain = sb
                .append(originId).append(":").append(b64str)
                .toString();
        String credentialStr = "Basic " + Base64.encodeToString(credentialPlain.getBytes(), Base64.NO_WRAP);
        sessionCache.add(
                CursorUtils.withCallback(
                        httpClient.create(UserApi.class)
                                .loginV3(credentialStr)
                                .subscribeOn(Schedulers.io())
                                .doOnError(t -> {
                                    Timber.d("err : className = " + t.getClass().getName());
                                    if (t instanceof ConnectException) {
                                        Timber.d("loginV3# ConnectException.getMessage(): " + t.getMessage());
                                        Timber.d(t);
                                    } else if (t instanceof HttpException) {
                                        Timber.d("loginV3# HttpException.getMessage(): " + t.getMessage());
                                        Timber.d(t);
                                    }
                                })
                                .onErrorReturn(err -> {
                                    // Offline errors fall back to the locally stored user: when
                                    // getConfig2 returns user_id above 0, the offline flag is set
                                    // and a ProfileResponse built from that user is emitted as a
                                    // success. With user_id 0 or below, or any non-offline error,
                                    // the error is rethrown wrapped in a new Exception.
                                    if (OfflineUtil.isOfflineError(err)) {
                                        Timber.d("onErrorReturn err");
                                        final UserEntity offlineUser = getConfig2();
                                        if (offlineUser.user_id <= 0) {
                                            throw new Exception(err);
                                        } else {
                                            OfflineUtil.setOffline(appContext, err);
                                            return new ProfileResponse(offlineUser);
                                        }
                                    } else {
                                        throw new Exception(err);
                                    }
                                }) // Setting offline flag

                                .doOnSuccess(login -> {
                                    Timber.d("loginV3-doOnSuccess() login.body.user.user_id = " + login.body.user.user_id);
                                    // The previous user_id is read before anything in this block
                                    // is saved, then compared with the id in the response.
                                    long old_id = getConfig2().user_id;
                                    configStore.saveV3(login, caldazaId, userType, enced_psw).blockingGet();
                                    profileRepository.saveUser(login).blockingGet();

                                    // 別ユーザでログインした場合は前ユーザのデータを削除する
                                    if (old_id != login.body.user.user_id) {
                                        sessionRepo.clearAll().blockingGet();
                                        accountRepo.clearCampaigns().blockingGet();
                                        OfflineUtil.setOffline(appContext, false);
                                    }

                                    // config is optional in the response; when it is null,
                                    // saveConfig is skipped.
                                    if (login.body.config != null) {
                                        userStore.saveConfig(login).blockingGet();
                                    }

                                    StringUtils.trackUserProperty(login);
                                }) // Setting user credential (always)
                        , valueCallback)
                        .subscribe(result -> {
                                    valueCallback.onResult(result);
                                }
                                , errorCallback::onError));
    }

    /**
     * Applies a login response the caller already holds with the same saves as loginV32's success
     * step, but synchronously on the calling thread and without the user-change cleanup; originid
     * goes into saveV3 where loginV32 passes caldazaId.
     */
    public void loginV3WithSrcUserForNewAuthToken(String originid, UserType userType, byte[] enced_psw, ProfileResponse loginIn) throws Exception {
        Timber.d("loginV3WithSrcUserForNewAuthToken-doOnSuccess() login.body.user.user_id(引き継ぎ先のuser_id) = " + loginIn.body.user.user_id);
        configStore.saveV3(loginIn, originid, userType, enced_psw).blockingGet();
        profileRepository.saveUser(loginIn).blockingGet();
        if (loginIn.body.config != null) {
            userStore.saveConfig(loginIn).blockingGet();
        }
        StringUtils.trackUserProperty(loginIn);

    }

    public void uploadUserIcon(Context context, Bitmap data, ValueCallback<ImageResponse> response, ErrorCallback error) {
        try {
            File file = saveTempIcon(context, data); // ユーザ画像を一時保存する

            // The media type comes from getMimeType on the saved file, and the file's contents
            // form the request body.
            String mimeType = getMimeType(file);
            sessionCache.add(
                    httpClient.create(SettingApi.class)
                            .postUserIconV3(token,
                                    RequestBody.create(MediaType.parse(mimeType), file)).subscribeOn(Schedulers.io())
                            .doOnSuccess(res -> {
                                // The new icon URLs are stored on the io thread before observeOn
                                // hands the response to the main thread.
                                final UserEntity userEntity = configStore.updateIconUrls(res).blockingGet();

                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response::onResult, error::onError));
        } catch (IOException e) {
            // Failure to write the temp file is reported here and no upload is started.
            error.onError(e);
        }
    }

    /**
     * Only builds the path, which may not exist; getCachedIcon reads the same location.
     */
    public File getIconTmpFile(Context context) {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir.getAbsolutePath(), "tmp_icon.png");
        return file;
    }

    public void manualLogin(String originId, String caldazaId, UserType userType,
                            String password, String key, String iv,
                            ValueCallback<ProfileResponse> vc, ErrorCallback ec) {
        // If encryption fails, the error callback fires and no login request is sent.
        byte[] enced_psw = new byte[0];
        try {
            // The password is encoded as UTF-8 and encrypted with the caller's key and iv; only
            // the encrypted bytes reach loginV32, which passes them to saveV3 on success.
            enced_psw = StringUtils.encryptBytesBase64Key(password.getBytes("UTF-8"), key, iv);
            Timber.d("manualLogin: password encrypted");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            ec.onError(e);
            return;
        }

        // The success callback is wrapped so a Login event with value AccountComp is tracked
        // before vc runs; errors go straight to ec.
        loginV32(originId, caldazaId, userType, enced_psw,
                response -> {
                    //logが呼ばれる
                    UserProperties.UserPropertiesBuilder userProperties =
                            (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                    userProperties.eventName = "Login";
                    userProperties.eventValue = "AccountComp";
                    StringUtils.trackEvent(userProperties.build());
                    vc.onResult(response);
                }, ec);
    }

    public void logout(Context context, ValueCallback<Boolean> valueCallback, ErrorCallback getErrorCallback) {

        // Single.just(true) only carries the clearing steps onto the io thread; true is emitted on
        // after all nine steps finish in order, and a failing step becomes an error instead.
        final Single<Boolean> boolSgkData = Single.just(true)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(done -> {
                    loginPreferences.clearCourses().blockingGet();
                    userStore.clearConfig().blockingGet();
                    configStore.clear().blockingGet();

                    authStore.clearNoticeState(context);
                    sessionStore.clearRegistrationToken(context);
                    profileRepository.clearUser().blockingGet();
                    sessionRepo.clearAll().blockingGet();
                    accountRepo.clearCampaigns().blockingGet();
                    OfflineUtil.setOffline(context, false);
                });

        sessionCache.add(
                CursorUtils.withCallback(boolSgkData, valueCallback)
                        .subscribe(valueCallback::onResult, getErrorCallback::onError));
    }


    public void resetAccountData(ConfigEntity dblastLogin,
                                 Context context,
                                 Boolean callNext) throws Exception {

        // Course colours are removed by weekday and num using the courses loaded from
        // loginPreferences, which this method clears further down; every step blocks on the
        // calling thread.
        for (CourseEntity courseEntity : loginPreferences.loadCourses(dblastLogin).blockingGet()) {
            userDbRepository.removeCourseColor(context,
                    courseEntity.weekday,
                    courseEntity.num);
        }

        // These course-time, timetable, background and setting-mail steps are the ones logout does
        // not perform.
        alarmStore.clearCourseTimes(context);
        alarmStore.clearTimetableSettings(context);

        settingStore.deleteLocalBackground().blockingGet();
        settingStore.clearBackgroundFlags(context);
        settingPref.clearSettingMail(context);

        // From here the steps match logout's, plus weeklyStore's timetable settings.
        loginPreferences.clearCourses().blockingGet();
        userStore.clearConfig().blockingGet();
        configStore.clear().blockingGet();

        weeklyStore.clearTimetableSettings(context);
        authStore.clearNoticeState(context);
        sessionStore.clearRegistrationToken(context);
        profileRepository.clearUser().blockingGet();
        sessionRepo.clearAll().blockingGet();
        accountRepo.clearCampaigns().blockingGet();
        OfflineUtil.setOffline(context, false);

    }

    public void clearSettings(Boolean callNext) throws Exception {

        authLogin.clear().blockingGet();

    }

    @Deprecated
    public void release() {
    }

    public void extendAuthTokenPeriod2(ValueCallback<UserResponse> valueCallback, ErrorCallback errorCallback) {

        // Calls extendAuthTokenPeriod with the stored token; on success
        // configStore.updateAuthExpires stores the response on the io thread before it moves on,
        // while errors are only logged before reaching errorCallback.
        Single<UserResponse> serverRequest = httpClient.create(UserApi.class)
                .extendAuthTokenPeriod(token)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(tokenResponse -> {
                    Timber.d("extendAuthTokenPeriod #doOnSuccess()");
                    configStore.updateAuthExpires(tokenResponse).blockingGet();

                })
                .doOnError(err -> {
                    Timber.d("extendAuthTokenPeriod #doOnError()");
                });

        this.sessionCache.add(
                CursorUtils.withCallback(serverRequest, valueCallback)
                        .subscribe(valueCallback::onResult,
                                errorCallback::onError));
    }
}
