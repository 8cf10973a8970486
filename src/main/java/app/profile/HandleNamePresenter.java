/*
 * Keeps the user's handle name in step with a text field and reports whether it is valid. The
 * constructor loads the session token and the shared registration profile from the application,
 * then seeds handleName from that profile. The TextWatcher returned by handleNameWatcher rewrites
 * handleName on each edit and sends a ValidationResult to the supplied callback.
 */
package app.profile;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import app.auth.ContextRepository;
import app.auth.UserAccountManager;
import app.util.StringUtils;
import app.db.timetable.UserEntity;
import app.login.UserProfile;

import com.caldaza.GlobalApplication;

import timber.log.Timber;

public class HandleNamePresenter {
    public UserAccountManager userDataStore;
    public ContextRepository sessionStore;
    public UserEntity authSession;
    public UserProfile registerProfile;


    /**
     * ハンドルネーム
     */
    public String handleName;


    /**
     * Of these values, only NAME_ERROR and NONE are ever produced by this class.
     */
    public enum ValidationResult {
        EMAIL_ERROR,
        PASSWORD_ERROR,
        NAME_ERROR,
        NONE
    }

    public HandleNamePresenter(Activity activity) {
        userDataStore = new UserAccountManager(activity.getApplicationContext());
        sessionStore = new ContextRepository(activity.getApplicationContext());
        authSession = sessionStore.getConfig2();
        sessionStore.token = authSession.authToken;

        // The application object must be a GlobalApplication, or this cast throws
        // ClassCastException.
        registerProfile = ((GlobalApplication)activity.getApplication()).getRemoteConfig();

        initData();
    }

    public void release() {
    }

    /**
     * After this runs, handleName is never null. A missing profile name becomes an empty string.
     */
    private void initData(){
        String nn = registerProfile.getHandleName();
        if(nn != null) {
            this.handleName = nn;
        } else {
            Timber.d("initData(): registerProfile.handleName is null, so set \"\". ");
            this.handleName = "";
        }
    }

    /**
     *まず氏名入力する
     */
    public TextWatcher handleNameWatcher(ValidationCallback callback) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged receives the text as it was before the edit. It always reports
                // NONE, whatever the content; the real check happens in onTextChanged.
                handleName = StringUtils.trimWhitespace(s.toString());
                if (handleName != null) {
                    handleName.length();
                }
                callback.onValidated(ValidationResult.NONE);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the new text. The trimmed value replaces handleName and
                // is the value that gets validated.
                handleName = StringUtils.trimWhitespace(s.toString());
                callback.onValidated(validateHandleName(handleName));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public interface ValidationCallback {
        void onValidated(ValidationResult result);
    }

    /**
     * Null or empty input returns NAME_ERROR. Any string of one or more characters, for example
     * "a", returns NONE. There is no upper length limit.
     */
    public final ValidationResult validateHandleName(String handleName) {
        if (handleName == null || handleName.length() < 1)
            return ValidationResult.NAME_ERROR;

        return ValidationResult.NONE;
    }
}
