/*
 * Holds the state of a new-user registration: the shared registration profile, request flags,
 * entered values and an optional icon file passed in the launching Intent. The constructor loads
 * the stored session and writes fixed university, department and subject codes into the profile
 * for certain enrollment codes. It sets status to ENROLLMENT_ERROR when the code is missing or not
 * a number. The on... handlers clear isRequesting and then forward to the given callback.
 * requestNewAuthToken logs in again with stored credentials using HTTP Basic auth, and the account
 * manager receives the response before the success callback does.
 */
package app.profile;

import android.app.Activity;
import android.util.Base64;

import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.login.ProfileResponse;
import app.login.UniversityInfo;
import app.login.UserInfoResponse;
import app.login.UserProfile;
import app.model.ImageResponse;
import app.model.type.UserType;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.GlobalApplication;
import com.caldaza.repository.api.UserApi;

import java.io.File;

import timber.log.Timber;

public class RegistrationPresenter {
    public Activity activity;
    public UserAccountManager userDataStore;
    public UserProfile registerProfile;
    public UserEntity authSession;

    public static enum InputError {
        EMAIL_ERROR,
        PASSWORD_ERROR,
        NAME_ERROR,
        NONE
    }
    public static enum RegistrationStatus {
        ENROLLMENT_ERROR,
        NONE
    }

    /**
     * Stays NONE unless the constructor finds the enrollment code null or unparsable. Nothing in
     * this class resets it afterwards.
     */
    public RegistrationStatus status = RegistrationStatus.NONE;

    public UserType loginType;

    public boolean isLoading;
    public boolean isRequesting;
    public UniversityInfo callback; //コンストラクター内でインスタンス生成しない

    public String userName;

    //ニックネーム
    public String nickName;

    //学校名
    public String schoolName;

    public String password;
    public boolean termsAgreed;


    public File iconFile; //プロファイルアイコン


    public RegistrationPresenter(Activity activity) {
        this.activity = activity;
        userDataStore = new UserAccountManager(activity.getApplicationContext());
        authSession = userDataStore.getConfig2();
        // getConfig2 must not return null, because its token is read immediately.
        userDataStore.token = authSession.authToken;
        //ⅳ. [新規登録プロフィール情報]の集合を取得
        registerProfile = ((GlobalApplication)activity.getApplication()).getRemoteConfig();

        // Set on either failure path below, and converted into status only after parsing finishes.
        // A parse error therefore leaves the profile unchanged.
        boolean isEnrollmentError = false;


        //ｖ. [登録所属情報]の"7～13"の場合の固定値をセット
        if(registerProfile.getEnrollmentCode() != null) {
            try {
                int num = Integer.parseInt(registerProfile.getEnrollmentCode()); //番号を数値に変換
                // Only codes 7, 8, 9 and 13 change the profile. Any other number, such as 1 or 10,
                // parses without error, leaves the profile as it was and does not count as an
                // error.
                switch (num) {
                    case 7:
                        registerProfile.setUniversity("90", "9000", "", "", "", "");
                        registerProfile.setDepartment("Z90", "", "");
                        registerProfile.setSubject("Z90", "", "");
                        break;
                    case 8:
                        registerProfile.setUniversity("91", "9100", "", "", "", "");
                        registerProfile.setDepartment("Z91", "", "");
                        registerProfile.setSubject("Z91", "", "");
                        break;
                    case 9:
                        registerProfile.setUniversity("92", "9200", "", "", "", "");
                        registerProfile.setDepartment("Z92", "", "");
                        registerProfile.setSubject("Z92", "", "");
                        break;
                    case 13:
                        registerProfile.setUniversity("93", "9300", "", "", "", "");
                        registerProfile.setDepartment("Z93", "", "");
                        registerProfile.setSubject("Z93", "", "");
                        break;
                }
            } catch (NumberFormatException e) {
                // A non-numeric code such as "A1" ends up here. It is logged and not rethrown.
                Timber.d("setDummySchoolCode: parseInt error! EnrollmentCode:" + registerProfile.getEnrollmentCode());
                isEnrollmentError = true;
            }
        }else{
            isEnrollmentError = true;
        }


        if(isEnrollmentError)
            this.status = RegistrationStatus.ENROLLMENT_ERROR;

        loginType = UserType.Email;
        isLoading = false;
        isRequesting = false;



        // 自動プロフィール画像ファイル
        iconFile = (File) activity.getIntent().getSerializableExtra("UserIconFile");
        if(iconFile != null)
            Timber.d("iconDeliveryTmpFile.path = " + iconFile.getPath());
        else
            Timber.d("iconDeliveryTmpFile  ==  null !!");
    }

    public void onAuthSuccess(ValueCallback<? super UserInfoResponse> onSuccess, UserInfoResponse userInfo) {
        // Each of these four handlers clears isRequesting before calling back, so a callback that
        // starts another request finds the flag already cleared.
        isRequesting = false;
        onSuccess.onResult(userInfo);
    }

    public void onLoginFailure(ErrorCallback onError, Throwable throwable) {
        isRequesting = false;
        onError.onError(throwable);
    }

    public void onNewAuthTokenFailure(ErrorCallback onError, Throwable throwable) {
        isRequesting = false;
        onError.onError(throwable);
    }

    public void onImageSuccess(ValueCallback<ImageResponse> onSuccess, ImageResponse res) {
        isRequesting = false;
        onSuccess.onResult(res);
    }


    /**
     * Subscribes on the IO scheduler and delivers results on the main thread. The subscription is
     * added to the account manager's disposables, so disposing them ends it. isRequesting is not
     * changed here.
     */
    public void requestNewAuthToken(final ValueCallback<ProfileResponse> onSuccess, final ErrorCallback onError) {
        //ユーザー認証したいので
        Timber.d("getNewAuthToken(): user.caldaza_id = " + authSession.caldaza_id  + "user.user_id = " + authSession.user_id);

        UserAccountManager accountManager = userDataStore;
        String caldazaId = authSession.caldaza_id;
        UserType userType = UserType.RID;
        // The encrypted password comes from a fresh getConfig2 call, not from authSession.
        byte[] encryptedPw = accountManager.getConfig2().encrypted_pw;
        Timber.d("loginV3SrcUser(): userName=" + caldazaId + " caldazaId = " + caldazaId + " userType = " + userType);

        // Basic認証ヘッダ (caldaza_id:暗号化パスワードのBase64)
        String encodedPw = Base64.encodeToString(encryptedPw, Base64.NO_WRAP);
        // The header value is the Base64 of "id:" followed by the Base64 of the encrypted bytes.
        // NO_WRAP keeps line breaks out of the header.
        String authorization = "Basic " + Base64.encodeToString((caldazaId + ":" + encodedPw).getBytes(), Base64.NO_WRAP);
        accountManager.disposables.add(accountManager.httpClient.create(UserApi.class).loginV3(authorization)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError((io.reactivex.functions.Consumer<Throwable>) UserAccountManager::logErrorName)
                .doOnSuccess((io.reactivex.functions.Consumer<ProfileResponse>) response -> accountManager.loginV3WithSrcUserForNewAuthToken(caldazaId, userType, encryptedPw, response))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onSuccess.onResult(response), onError::onError));
    }
}
