/*
 * Base timetable screen that opens lessons, shows course attendance dialogs, chooses the
 * background image, offers a review prompt and shares a picture of the timetable. onCreate creates
 * a TimetablePresenter and installs it as the ad provider, so the drawer base asks it for
 * interstitials on resume. Every later step reads presenter, so onCreate must run first. The
 * EventBus registration spans onStart to onStop, and the sessions used by onResume's requests are
 * cleared in onPause. Subclasses supply the background view and the default image used when no
 * background source applies.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.offline.OfflineUtil;
import app.analytics.UserProperties;
import app.events.StorageAction;
import app.events.Triplet;
import app.auth.MainRepository;
import app.model.ConfigResponse;
import app.model.ImageSource;
import app.model.WebPage;
import app.ads.CampaignResponse;
import app.ads.NoticeResponse;
import app.model.response.AttendanceResponse;
import app.assignment.model.Course;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.helper.presenter.NullForwardErrorHandlerAlt;
import app.ui.helper.presenter.TimetablePresenter;
import app.course.colordialog.AttendanceDialog;
import app.course.colordialog.ReviewDialog;
import app.course.colordialog.SignupTermDialog;

import androidx.core.app.ShareCompat;

import app.util.StringUtils;

import com.squareup.picasso.Picasso;

import com.caldaza.R;
import com.caldaza.ui.CourseActivity;
import com.caldaza.ui.MainActivity;
import com.caldaza.ui.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

import timber.log.Timber;

public abstract class TimetableActivity extends BaseDrawerActivity {
    /**
     * The course last tapped; onAttendEvent applies attendance updates to it, so updates go to
     * whichever course was opened most recently.
     */
    public Course currentCourse;
    public TimetablePresenter presenter;

    public boolean shareInProgress = false;
    /**
     * shareTimetableImage sets this back to true when saving ends, whether it succeeds or fails.
     */
    public boolean shareEnabled = true;

    public static void openLessonFor(TimetableActivity activity, int weekDay, int num) {
        activity.openLessonDetail(weekDay, num);
    }

    public interface LessonClickListener {
        void onLessonClick(Course course, int weekDay, int num);

        void onCourseDetailRequest(Course course, ValueCallback<AttendanceResponse.AttendanceSummary> callback);
    }

    /**
     * A lesson that has a course opens that course by its id. An empty cell (a null course) opens
     * the course screen for that weekday and period instead, and detail requests for empty cells
     * are ignored.
     */
    public LessonClickListener createLessonClickListener() {
        return new LessonClickListener() {
            @Override
            public void onLessonClick(Course course, int weekDay, int num) {
                if (course != null) {
                    currentCourse = course;

                    // アナリティクス
                    UserProperties.UserPropertiesBuilder userProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                    userProperties.eventName = "Home";
                    userProperties.eventValue = "LessonClick";
                    userProperties.setUniversity(presenter.user.univ_name);
                    userProperties.setLesson(course.title);
                    StringUtils.trackEvent(userProperties.build());

                    Intent intent = new Intent(TimetableActivity.this, CourseActivity.class);
                    intent.putExtra("bundle_key_course_id", course.id);
                    startActivity(intent);
                } else {
                    openLessonFor(TimetableActivity.this, weekDay, num);
                }
            }

            @Override
            public void onCourseDetailRequest(Course course, ValueCallback<AttendanceResponse.AttendanceSummary> callback) {
                if (course != null) {
                    showCourseDetailFor(TimetableActivity.this, course, callback);
                }
            }
        };
    }

    public static void showCourseDetailFor(TimetableActivity activity, Course course, ValueCallback callback) {
        activity.showCourseStatusDialog(course, callback);
    }

    /**
     * Sticky and delivered on the main thread, so an event posted while this screen was stopped
     * arrives when onStart registers again. Removing the event afterwards keeps it from being
     * delivered a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAttendEvent(Triplet event) {
        if (currentCourse != null) {
            // Applies the event's day, hour and course to the current course, if one has been
            // opened.
            currentCourse.updateAttendData(event.day, event.hour, event.course);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before setAdProvider, because the drawer base's onResume calls
        // it; univIdCallback routes university id reports to onUnivIdChanged.
        presenter = new TimetablePresenter(this);
        presenter.univIdCallback = this::onUnivIdChanged;
        setAdProvider(presenter);

        // On a first start, the signup terms dialog cannot be dismissed. Accepting it calls
        // setFirstNoSetting with false on the presenter's local storage and restarts the main
        // screen with CLEAR_TOP.
        if (getIntent().getBooleanExtra("is_first_start", false)) {
            SignupTermDialog dialog = new SignupTermDialog(this, () -> {
                TimetablePresenter firstStartPresenter = presenter;
                MainRepository repository = firstStartPresenter.localDb;
                Context applicationContext = firstStartPresenter.activity.getApplicationContext();
                repository.loginMailPrefs.setFirstNoSetting(applicationContext, false);

                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so sticky events reach onAttendEvent only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // レビューダイアログの表示判定
        TimetablePresenter reviewPresenter = presenter;
        Context applicationContext = getApplicationContext();
        boolean showReview;
        // An empty course count skips the review prompt; otherwise the count is parsed as an
        // integer and the app launch tracker decides whether the prompt is due.
        if (reviewPresenter.user.take_course_num.length() == 0) {
            showReview = false;
        } else {
            int takeCourseNum = Integer.parseInt(reviewPresenter.user.take_course_num);
            String message = "isReviewDialogV3: takeCourseNum = " + takeCourseNum;
            Timber.d(message);
            showReview = reviewPresenter.localDb.appLaunchTracker.isReviewDialogDue(applicationContext, takeCourseNum);
        }
        if (showReview) {
            ReviewDialog reviewDialog = new ReviewDialog(this);
            reviewDialog.callback = new ReviewDialogCallback(this);
            // The review dialog cannot be cancelled, so the user has to answer through the dialog.
            reviewDialog.setCancelable(false);
            reviewDialog.show();
        }

        // 設定の取得
        TimetablePresenter configPresenter = presenter;
        ValueCallback configCallback = (ValueCallback<ConfigResponse>) config -> { };
        ErrorCallback errorCallback = error -> { };
        configPresenter.imageRepo.loadConfig(config -> configCallback.onResult(config),
                error -> errorCallback.onError(error));

        // 背景画像の選択
        TimetablePresenter backgroundPresenter = presenter;
        ValueCallback<ImageSource> listener = backgroundListener;
        // The background is chosen by the position of the presenter's imageConverter constant.
        // Position 0 shows the default image, 1 uses a locally stored bitmap, 2 uses the
        // campaign's background url, and any other position sets nothing here.
        int ordinal = backgroundPresenter.imageConverter.ordinal();
        ValueCallback<StorageAction> storageCallback = null;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    String background = backgroundPresenter.campaignStore.background;
                    // A missing or empty campaign background falls back to the default image.
                    if (background != null && background.length() > 0) {
                        listener.onResult(new ImageSource(background, backgroundPresenter.imageConverter));
                    } else {
                        listener.onResult(null);
                    }
                }
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 23 and later without both storage permissions, loading is deferred into
                // storageCallback, which runs when a storage action arrives. Otherwise the stored
                // background loads now, and errors go to a NullForwardErrorHandlerAlt wrapping the
                // same listener.
                if (sdkInt >= 23 && (sdkInt < 23 || !PermissionUtils.hasSelfPermissions(backgroundPresenter.activity.getApplicationContext(),
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}))) {
                    storageCallback = action -> backgroundPresenter.loadBitmap(listener, action);
                } else {
                    backgroundPresenter.localDb.loadBackground(backgroundPresenter.wrapBitmapCallback(listener),
                            new NullForwardErrorHandlerAlt(listener));
                }
            }
        } else {
            listener.onResult(null);
        }
        MainRepository repository = backgroundPresenter.localDb;
        Context presenterContext = backgroundPresenter.activity.getApplicationContext();
        // When the stored grant flag is set on API 23 or later, a storage subscriber is registered
        // and CHECK_STORAGE is posted; the captured storageCallback is null unless the branch
        // above deferred the load.
        if (repository.permissionPrefs.isStorageGranted(presenterContext) && Build.VERSION.SDK_INT >= 23) {
            ValueCallback<StorageAction> pendingCallback = storageCallback;
            backgroundPresenter.localDb.subscribeStorage(
                    action -> TimetablePresenter.onStorageAction(pendingCallback, action));
            backgroundPresenter.localDb.postStorageAction(StorageAction.CHECK_STORAGE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // リクエストのキャンセル
        TimetablePresenter pausedPresenter = presenter;
        // Clears the sessions of the local store, the image repository and the user api, which
        // onResume's requests run through.
        pausedPresenter.localDb.clearSession();
        pausedPresenter.imageRepo.clearSession();
        pausedPresenter.userApi.clearSession();
    }

    @Override
    public CampaignResponse.Campaign getCampaignAd() {
        return presenter.campaign;
    }

    /**
     * Used for empty cells: logs a lesson click with an empty lesson name, then opens the course
     * screen by weekday and period rather than by course id.
     */
    public final void openLessonDetail(int weekDay, int num) {
        // アナリティクス
        UserProperties.UserPropertiesBuilder userProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        userProperties.eventName = "Home";
        userProperties.eventValue = "LessonClick";
        userProperties.setUniversity(presenter.user.univ_name);
        userProperties.properties.put("lesson", "");
        StringUtils.trackEvent(userProperties.build());

        Intent intent = new Intent(this, CourseActivity.class);
        intent.putExtra("bundle_key_week_day", weekDay);
        intent.putExtra("bundle_key_num", num);
        startActivity(intent);
    }

    public void openFlashNotice(NoticeResponse.FlashNotice item) {
        // Notices without a url are ignored, and no event is logged for them.
        String weburi = item.web_uri;
        if (weburi != null && weburi.length() > 0) {
            // アナリティクス
            UserProperties.UserPropertiesBuilder impressionProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            impressionProperties.eventName = "Ad";
            impressionProperties.eventValue = "FlashNoticeClick";
            impressionProperties.setId(item.id);
            StringUtils.trackEvent(impressionProperties.build());

            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(item.web_uri));
            startActivity(intent);
        }
    }

    /**
     * Runs when the presenter reports a university id. A value that differs from the stored user's
     * univ_id shows an alert whose button calls startUpdateHomeActivity. For example, stored 12
     * and reported 15 shows the dialog, while reported 12 does nothing.
     */
    public void onUnivIdChanged(Long univId) {
        String message = "getCourse() univIdListener(): univid = " + univId + ", presenter.getUser().univ_id = " + presenter.user.univ_id;
        Timber.d(message);
        if (univId.longValue() != presenter.user.univ_id) {
            Timber.d("getCourse() univIdListener(): univid != presenter.getUser().univ_id   --->  dialog(), getUserFromServerToUpdateLocalUserInfo()");
            showAlertDialog(R.string.msg_timetable_changed, R.string.msg_univ_changed_message,
                    (dialogInterface, i) -> {
                        Timber.d("学校変更検出＆時間割切り替えdialog closed");
                        startUpdateHomeActivity();
                    });
        }
    }

    /**
     * Sets the background view from the source's storage position: 1 sets the bitmap directly and
     * 2 loads imgUrl with Picasso. A null source or any other position shows the subclass's
     * default image.
     */
    public ValueCallback<ImageSource> backgroundListener = source -> {
        ImageView imageView = getBackgroundImageView();
        if (source != null) {
            switch (source.storage.ordinal()) {
                case 1:
                    imageView.setImageBitmap(source.bitmap);
                    return;
                case 2:
                    Picasso.with(getApplicationContext()).load(source.imgUrl).into(imageView, null);
                    return;
            }
        }
        showDefaultImage(imageView);
    };

    public abstract ImageView getBackgroundImageView();
    public abstract void showDefaultImage(ImageView imageView);

    public void shareTimetableImage(View header, View timetable) {
        // Without a timetable view there is nothing to share.
        if (timetable == null) {
            return;
        }
        // ヘッダーを重ねた画像を作成し、保存してから共有する
        LayoutInflater l = LayoutInflater.from(getApplicationContext());
        ViewGroup headerGroup = (ViewGroup) l.inflate(R.layout.img_share_timetable, null);
        ImageView headerView = (ImageView) headerGroup.findViewById(R.id.img_header);
        // The header is optional; without it, its image view is hidden so that the picture holds
        // only the timetable.
        if (header != null) {
            headerView.setImageBitmap(captureView(header));
        } else {
            headerView.setVisibility(View.GONE);
        }
        Bitmap timetableBitmap = captureView(timetable);
        ImageView timetableView = (ImageView) headerGroup.findViewById(R.id.img_timetable);
        timetableView.setImageBitmap(timetableBitmap);

        // UNSPECIFIED specs let the inflated layout take its natural size, and it is laid out at
        // the origin so that captureView can draw it off screen.
        headerGroup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED ));
        headerGroup.layout(0, 0, headerGroup.getMeasuredWidth(), headerGroup.getMeasuredHeight());
        Bitmap b = captureView(headerGroup);
        // Saving runs through the presenter. On success, the saved uri is shared as a PNG with the
        // app name as subject and the app name plus the share url as text, then a Lesson/Share
        // event is logged. On failure, an error dialog is shown.
        presenter.saveTimetableImage(b, uri -> {
            // Intent を生成する
            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this);
            shareBuilder.setChooserTitle(R.string.app_name);
            String subject = getText(R.string.app_name).toString();
            shareBuilder.setSubject(subject);
            String text = getText(R.string.app_name).toString() + " " + getText(R.string.shareUrl).toString();
            shareBuilder.setText((CharSequence) text);
            shareBuilder.setStream(uri);
            shareBuilder.setType("image/png");
            shareBuilder.startChooser();
            shareEnabled = true;

            // アナリティクス
            UserProperties.UserPropertiesBuilder userProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            userProperties.eventName = "Lesson";
            userProperties.eventValue = "Share";
            StringUtils.trackEvent(userProperties.build());
        }, t -> {
            showErrorDialog(R.string.msg_error_share, t);
            shareEnabled = true;
        });
    }

    /***********************************************************
     *
     * 授業：実装メソッド
     *
     ***********************************************************/

    public final void showCourseStatusDialog(Course course, ValueCallback<AttendanceResponse.AttendanceSummary> listener) {
        // The dialog receives the course id as a string, the title and the attended, absent and
        // late counts. Errors that OfflineUtil classifies as offline are not shown; any other
        // error opens a generic error dialog, and a touch outside the dialog closes it.
        AttendanceDialog dialog = new AttendanceDialog(this, String.valueOf(course.id), course.title,
                course.attended, course.absent, course.late, listener,
                error -> {
                    if (!OfflineUtil.isOfflineError(error)) {
                        showErrorDialog(R.string.msg_error, error);
                    }
                });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
