/*
 * Shared base activity for the app's screens. onCreate builds the AuthRepositories session object
 * and, on API 26+, registers the notification channel. onRestart uses that session object to fetch
 * an announcement when the app returns from the background. Most error dialogs first pass the
 * Throwable to handleError, which may open the re-login or forced-update screen and close
 * activities; a dialog is shown only when handleError returns false. Every AlertDialog here is
 * built on GlobalApplication's currentActivity rather than on this instance, so it appears over
 * whichever screen is in front.
 */
package app.ui.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.auth2.AuthRepositories;
import app.auth2.IgnoreErrorHandler;
import app.offline.OfflineUtil;

import app.util.StringUtils;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.ui.AnnouncementActivity;
import com.caldaza.ui.AuthReloadActivity;
import com.caldaza.ui.ForceUpdateActivity;
import com.caldaza.ui.MainActivity;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Activity로 부터 상속받는 모든 Activity클래스의 부모클래스.
 * 공통 method정의하여 상속의 개념으로 코드의 중복을 최소화하는 목적으로 사용된다.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; onRestart reads its repository and user, so it must be set before any
     * restart.
     */
    public AuthRepositories sessionManager;
    /**
     * Subclasses set this false to skip the announcement check that onRestart runs after the app
     * comes back from the background.
     */
    public boolean shouldCheckSession = true;
    /**
     * First-run setting screens set this false while the user may not leave them yet.
     */
    public boolean backEnabled = true;

    /**
     * Runs for every subclass, so sessionManager exists and the channel is registered before any
     * subclass code runs after super.onCreate.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        sessionManager = new AuthRepositories(this);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 알림(Notification)을 사용하려면 NotificationChannel이 필요합니다.
            // NotificationChannel는 API 레벨 26 이상에서만 사용 가능합니다.
            // 그리고 API 레벨 26 이상을 NotificationCompat.Builder를 사용해도 별로도 NotificationChannel을 설정 해야 합니다.

            // Oreo(API Level 26+)부터는 SystemService에 등록해서 사용해야 한다.
            // getSystemService를 통해서만 접근 가능하다.

            NotificationManager mNotiManager =
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));

            // NotificationChannel 객체를 만든다.
            NotificationChannel mChannel =
                    new NotificationChannel(
                            "caldaza_channel_id",
                            getString(R.string.title_notification),
                            NotificationManager.IMPORTANCE_DEFAULT);

            // This runs on every activity creation. The platform treats creating an existing
            // channel id again as an update, not as a second channel.
            mNotiManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onRestart() {
        Timber.d("onRestart"); super.onRestart();
        // Both conditions must hold: the app-wide inBackground flag and this screen's opt-in. A
        // plain restart within the foreground app does nothing here.
        if(((GlobalApplication) getApplicationContext()).inBackground && shouldCheckSession) {
            // When needsAutoLogin is true for the stored expiry, nothing is fetched;
            // AuthAwareActivity subclasses show the timeout dialog from onResume in that case.
            if(!sessionManager.repository.needsAutoLogin(sessionManager.user.authTokenExpire)) {
                // 배경에서 포그라운드로 넘어오고 현재 중인 액티비티에서 세션체크를 해야하는 경우에만
                // 서버측의 프로파일을 다시 받아본다.
                sessionManager.profileRepository.fetchAnnouncement(getApplicationContext(), payload -> {
                    // An empty announcement opens nothing. Fetch errors go to IgnoreErrorHandler,
                    // so a failed check is not shown to the user.
                    if(payload.body.announcement != null) {
                        // 공지사항이 있으면 공지사항 화면을 띄워준다.
                        Intent i = new Intent(this, AnnouncementActivity.class);
                        // The whole payload is passed, not just the announcement, under this key;
                        // AnnouncementActivity must read the same key.
                        i.putExtra("intent_announcement_data", payload);
                        startActivity(i);
                    }
                }, IgnoreErrorHandler.INSTANCE);
            }

        }
    }

    /**
     * Defaults to adding to the back stack, which also turns on the transition animations.
     */
    public void replaceFragment(BaseFragment frag, @IdRes int containerViewId) {
        replaceFragment(frag, containerViewId, true);
    }

    /**
     * Null tag: the fragment is found by container id only, and the back-stack entry has no name.
     */
    public void replaceFragment(BaseFragment frag, @IdRes int containerViewId, boolean addToBackStack) {
        replaceFragment(frag, containerViewId, addToBackStack, null);
    }

    /**
     * With addToBackStack false, the replacement has no animation and Back cannot undo it. The tag
     * serves both as the fragment tag and as the back-stack entry name.
     */
    public void replaceFragment(BaseFragment frag, @IdRes int containerViewId, boolean addToBackStack, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Animations are applied only when addToBackStack is true, and the transaction below is
        // added to the back stack only in that case too.
        if (addToBackStack) {
            // 화면 전환 애니메이션을 적용한다.
            ft.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
        ft.replace(containerViewId, frag, tag);

        if (addToBackStack) {
            ft.addToBackStack(tag);
        }

        // commit() is asynchronous and throws IllegalStateException if called after the activity
        // has saved its state, for example from a callback that arrives after onStop.
        ft.commit();
    }

    /**
     * 웹뷰의 쿠키를 삭제한다.
     */
    public void clearCookies() {
        // API 21이상의 경우 .removeAllCookies()를 사용해야 하고,
        // 그 이하의 경우 .removeAllCookie()를 사용해야 합니다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Passing null means no completion callback; flush() then writes the cleared cookie
            // store to disk.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // Pre-Lollipop path: the sync manager must exist before CookieManager changes are
            // synced, and sync() is requested after stopSync().
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(getApplicationContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Informational only. Pressing OK or cancelling just dismisses it and changes no offline
     * state.
     */
    public void showOfflineDialog() {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity)
                .setTitle(R.string.title_error_offline)
                .setMessage(R.string.msg_error_offline)
                .setPositiveButton(R.string.ok, null)
                .setOnCancelListener(null)
                .create().show();
    }

    /**
     * Passes isLogin true, so a 401 does not redirect to the re-login screen; a 426 still opens
     * the forced-update screen and ends the task.
     */
    public void showLoginErrorDialog(int messageResId, Throwable error) {
        boolean errorHandled = handleError(error, false, true);

        if (!errorHandled) {
            int msg = messageResId;
            int titleId = R.string.auth_error;

            // This checks retrofit2.HttpException, the same class handleError checks, so the
            // rxjava2 adapter subclass matches as well.
            if (error!=null && error instanceof HttpException) {
                int code = ((HttpException)error).code();

                // Example: a 431 response shows msg_login_already_taken_over under the login_error
                // title. A 432 changes only the message and keeps the auth_error title. Any other
                // code keeps the caller's messageResId.
                if (code == 431) { // ALREADY_TAKEN_OVER
                    msg = R.string.msg_login_already_taken_over;
                    titleId = R.string.login_error;
                }
                else if (code == 432) { // LOCKED
                    msg = R.string.msg_login_locked;
                }
            }

            // Only pressing OK clears WebView cookies. Cancelling with Back dismisses the dialog
            // without clearing them.
            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(titleId)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // 브라우저의 쿠키를 삭제한다.
                    clearCookies();
                })
                .setOnCancelListener(null)
                .create().show();
        }
    }

    /**
     * Also uses isLogin true. The dialog can't be cancelled, so the user must choose retry or the
     * account action.
     */
    public void showLoginRetryDialog(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener accountListener, Throwable error) {
        boolean errorHandled = handleError(error, false, true);

        if (!errorHandled) {
            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(R.string.error)
                .setMessage(R.string.msg_login_retry)
                .setPositiveButton(R.string.retry_login, retryListener)
                .setNegativeButton(R.string.msg_login_btn_account, accountListener)
                .setCancelable(false)
                .create().show();
        }
    }

    /**
     * Skips handleError entirely. Both OK and cancelling finish this activity.
     */
    public void showErrorDialog(int messageResId) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setMessage(messageResId)
                .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .create().show();
    }

    /**
     * Passes isTab false, so a handled 401 or 426 calls finishAffinity. Unhandled errors record
     * offline state through OfflineUtil, then show the message it picks.
     */
    public void showErrorDialog(int messageResId, Throwable error) {
        boolean errorHandled = handleError(error, false, false);

        if (!errorHandled) {
            OfflineUtil.setOffline(this, error);

            int msg = OfflineUtil.getErrorMessage(this, messageResId, error);

            // The title is derived from the final message id, which may differ from messageResId
            // when OfflineUtil substitutes an offline message.
            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(OfflineUtil.getErrorTitle(msg))
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .setOnCancelListener(null)
                .create().show();
        }
    }

    /**
     * Same as showErrorDialog(int, Throwable) except isTab true: a handled error finishes only
     * this activity, leaving the rest of the task.
     */
    public void showTabErrorDialog(int messageResId, Throwable error) {
        boolean errorHandled = handleError(error, true, false);

        if (!errorHandled) {
            OfflineUtil.setOffline(this, error);

            int msg = OfflineUtil.getErrorMessage(this, messageResId, error);

            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(OfflineUtil.getErrorTitle(msg))
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .setOnCancelListener(null)
                .create().show();
        }
    }

    /**
     * okListener goes on the positive button, which is labelled R.string.retry. The negative
     * button and cancelling both finish this activity through the five-argument overload.
     */
    public void showErrorDialog(int messageResId, DialogInterface.OnClickListener okListener, Throwable error) {
        showRetryErrorDialog(messageResId, okListener, (dialog, which) -> finish(), error);
    }

    /**
     * Like the two-argument version, but the caller's listener runs on OK. Cancelling runs
     * nothing.
     */
    public void showErrorDialog(int messageResId, Throwable error, DialogInterface.OnClickListener listener) {
        boolean errorHandled = handleError(error, false, false);

        if (!errorHandled) {
            OfflineUtil.setOffline(this, error);

            int errorMsg = OfflineUtil.getErrorMessage(this, messageResId, error);

            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(OfflineUtil.getErrorTitle(errorMsg))
                .setMessage(errorMsg)
                .setPositiveButton(R.string.ok, listener)
                .setOnCancelListener(null)
                .create().show();
        }
    }

    /**
     * Uses isTab true, unlike the four- and five-argument overloads, which pass false. The
     * negative button only dismisses.
     */
    public void showRetryErrorDialog(int messageResId, final DialogInterface.OnClickListener retryListener, Throwable error) {
        boolean errorHandled = handleError(error, true, false);
        if (!errorHandled) {
            OfflineUtil.setOffline(this, error);
            int msg = OfflineUtil.getErrorMessage(this, messageResId, error);

            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(OfflineUtil.getErrorTitle(msg))
                    .setMessage(msg)
                    .setPositiveButton(R.string.retry, retryListener)
                    .setNegativeButton(R.string.cancel, null)
                    .setOnCancelListener(null)
                    .create().show();
        }
    }

    /**
     * Default cancel behaviour: dismissing with Back finishes this activity.
     */
    public void showRetryErrorDialog(int messageResId, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener ok_cancelListener, Throwable error) {
        showRetryErrorDialog(messageResId, retryListener, ok_cancelListener, (dialog) -> finish(), error);
    }

    public void showRetryErrorDialog(int messageResId, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener ok_cancelListener, DialogInterface.OnCancelListener onCancelListener, Throwable error) {
        boolean errorHandled = handleError(error, false, false);

        if (!errorHandled) {
            OfflineUtil.setOffline(this, error);
            int msg = OfflineUtil.getErrorMessage(this, messageResId, error);

            new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(OfflineUtil.getErrorTitle(msg))
                    .setMessage(msg)
                    .setPositiveButton(R.string.retry, retryListener)
                    .setNegativeButton(R.string.cancel, ok_cancelListener)
                    .setOnCancelListener(onCancelListener)
                    .create().show();
        }
    }

    /**
     * Returns true only when one of the errors is an HTTP 401 (with isLogin false) or a 426. In
     * that case it has already launched the matching screen and finished activities, so callers
     * must show nothing more. A null throwable, a non-HTTP error or any other status code returns
     * false.
     */
    public boolean handleError(Throwable throwable, boolean isTab, boolean isLogin) {
        // 호출한 메소드의 위치를 로그로 남긴다.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String caller;
        // Frame 3 is logged as the caller. A shorter trace logs an empty caller instead of
        // indexing out of bounds.
        if (stackTrace.length <= 3) {
            caller = "";
        } else {
            StackTraceElement element = stackTrace[3];
            caller = element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        }
        Timber.d("onErrorHandler: calledFrom   : "+caller);
        Timber.d("onErrorHandler: calledFrom(4): "+StringUtils.getCallerInfo(4));
        Timber.d("onErrorHandler: calledFrom(5): "+StringUtils.getCallerInfo(5));
        Timber.d("onErrorHandler: calledFrom(6): "+StringUtils.getCallerInfo(6));
        Timber.d("onErrorHandler: isTab:"+isTab+" ,isLogin:"+isLogin);
        ArrayList<Throwable> exceptions = new ArrayList<>();
        boolean result = false;

        // Exception : CompositeException 인경우 e.getExceptions()을 이용하여 exception 을 추출 할 수 있음.
        // Throwable 인경우 addAll 이 아닌 add 를 사용
        if (throwable != null) {
            // An RxJava CompositeException carries several errors; each is examined so that an
            // HTTP error inside it is still found.
            if (throwable instanceof CompositeException) {
                exceptions.addAll(((CompositeException)throwable).getExceptions());
            } else {
                exceptions.add(throwable);
            }
            for (Throwable e : exceptions) {
                Timber.d("onErrorHandler: throwable.getLocalizedMessage:"+throwable.getLocalizedMessage());

                if (e instanceof retrofit2.HttpException) {
                    retrofit2.HttpException exception = (retrofit2.HttpException) e;
                    int code = exception.code();
                    Timber.d("HttpException)throwable).code = " + code);
                    switch (code) {
                        case 401:
                            // Login screens pass isLogin true and handle 401 themselves in their
                            // own dialogs, so no redirect happens here.
                            if (!isLogin) {
                                startAuthReloadActivity();
                                result = true;
                            }
                            break;
                        case 426:
                            startForceUpdateActivity();
                            result = true;
                            break;
                        // 503 leaves result false, so the caller shows its normal error dialog.
                        case 503:
                            result = false;
                            break;
                    }

                    // Only the first matching error is acted on. For example, a CompositeException
                    // of [IOException, HTTP 426] skips the IOException, opens the update screen,
                    // calls finishAffinity and returns true.
                    if (result) {
                        if(isTab) { finish(); }
                        else { finishAffinity(); }
                        break;
                    }
                }
            }
        }
        Timber.d("onErrorHandler: result:"+result);
        return result;
    }

    /**
     * Not cancellable: the user must press OK, so the listener always runs. This is the same for
     * the title overload below.
     */
    public void showAlertDialog(int messageResId, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setMessage(messageResId)
                .setPositiveButton(R.string.ok, listener)
                .setCancelable(false)
                .create().show();
    }

    public void showAlertDialog(int titleResId, int messageResId, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, listener)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Cancelling or pressing Cancel only dismisses; the listener runs for OK alone.
     */
    public void showConfirmDialog(int messageResId, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(R.string.confirm)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * No title and no negative button; Back or an outside tap calls cancelListener instead.
     */
    public void showConfirmDialog(int messageResId, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setMessage(messageResId)
                .setPositiveButton(R.string.ok, listener)
                .setOnCancelListener(cancelListener)
                .create().show();
    }

    /**
     * Not cancellable, so exactly one of the two listeners runs.
     */
    public void showConfirmDialog(int messageResId, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(R.string.confirm)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, posListener)
                .setNegativeButton(R.string.cancel, negListener)
                .setCancelable(false)
                .create().show();
    }

    public void showConfirmDialog(String message, DialogInterface.OnClickListener posListener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(R.string.confirm)
                .setMessage(message)
                .setPositiveButton(R.string.ok, posListener)
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * The same listener is set on both buttons, so it must check which (BUTTON_POSITIVE or
     * BUTTON_NEGATIVE) to tell lock from skip.
     */
    public void showLockCourseDialog(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity)
            .setMessage(R.string.msg_confirm_course_lock)
            .setPositiveButton(R.string.btn_course_lock_positive, listener)
            .setNegativeButton(R.string.btn_course_lock_negative, listener)
            .create().show();
    }

    public void showDeleteLockedCourseDialog(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity)
            .setMessage(R.string.msg_confirm_delete_locked_course)
            .setPositiveButton(R.string.btn_delete_lock_positive, listener)
            .setNegativeButton(R.string.btn_delete_lock_negative, null)
            .create().show();
    }

    /**
     * Finishes only this activity, not the task; Cancel just dismisses.
     */
    public void showFinishConfirmDialog() {
        new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity)
            .setTitle(R.string.finish)
            .setMessage(R.string.msg_confirm_finish)
            .setPositiveButton(R.string.ok, (d,w) -> finish())
            .setNegativeButton(R.string.cancel, (d,w) -> {})
            .create().show();
    }

    /**
     * Does not finish anything itself. handleError finishes the activity or task right after
     * calling this.
     */
    public void startAuthReloadActivity() {
        Intent i = new Intent(this, AuthReloadActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void startForceUpdateActivity() {
        Intent i = new Intent(this, ForceUpdateActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * finishAffinity after the launch removes the other activities of this task, so MainActivity
     * ends up as the only screen.
     */
    public void startHomeActivity() {
        Timber.d("onIntentHome()::::::::::::::");
        Intent intent_home = new Intent(this, MainActivity.class);
        intent_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent_home);
        finishAffinity();
    }

    /**
     * setFlags replaces any existing flags. Only this activity is finished, unlike
     * startHomeActivity.
     */
    public void startUpdateHomeActivity() {
        Timber.d("onIntentUpdateHome()>>>>>>>>>>>>>>>>");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The view must already be laid out. A zero width or height makes createBitmap throw
     * IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view needs about
     * 8.3 MB.
     */
    public Bitmap captureView(View v) {
        Bitmap returnBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnBitmap);
        v.draw(canvas);
        return returnBitmap;
    }
}
