/*
 * Saves a course memo, optionally with a photo. The constructor reads the memo and a camera flag
 * from the activity's intent and sets up a course repository with the user's token. save trims the
 * text and checks it is not empty. With a photo on API level M or later, it also checks storage
 * permission. It then posts a new memo or puts an existing one, storing the reply and image
 * locally. deleteTempFiles releases the photo and removes the temporary files.
 */
package app.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.FormatException;
import android.os.Build;

import app.auth.CourseRepository;
import app.db.timetable.UserEntity;
import app.model.response.MemoResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ResultHandler;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.CourseApi;

import app.util.StringUtils;

import permissions.dispatcher.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * メモ編集ロジック
 */
public class MemoEditPresenter {

    // Activity
    public Activity activity;

    // 新規登録の結果通知
    public ResultHandler<MemoResponse> onSuccessCallback;
    // 更新の結果通知
    public ResultHandler<MemoResponse> onUpdateCallback;
    // エラー通知
    public ResultHandler<MemoResponse> onErrorCallback;

    // リポジトリ
    public CourseRepository repository;

    // ユーザ DB データ
    public UserEntity user;

    // 添付画像
    public Bitmap photo;
    // 編集データ
    public MemoResponse.Memo memo;

    /**
     * Read from the intent extra, false when absent.
     */
    public boolean fromCamera;

    // 送信中か否か
    public boolean saving;

    /**
     * インテントからの初期化
     */

    public MemoEditPresenter(final Activity _act,
                             final ResultHandler<MemoResponse> onSuccessCallback,
                             final ResultHandler<MemoResponse> onUpdateCallback,
                             final ResultHandler<MemoResponse> onErrorCallback) {
        this.activity = _act;

        this.onSuccessCallback = onSuccessCallback;
        this.onUpdateCallback = onUpdateCallback;
        this.onErrorCallback = onErrorCallback;

        // リポジトリ初期化
        repository = new CourseRepository(this.activity.getApplicationContext());
        // ユーザ情報取得
        this.user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;

        // 編集データ
        Intent i = this.activity.getIntent();
        // A memo must be present, because isExistingMemo and save read its fields directly.
        this.memo = i.getParcelableExtra("intent_key_memo");
        this.fromCamera = i.getBooleanExtra("intent_key_camera", false);
        this.saving = false;
    }

    /**
     * 読み込んだ画像をセット
     */
    public void setPhoto(final ValueCallback<Bitmap> callback, final Bitmap bitmap) {
        // Keeps the bitmap so that save attaches it and deleteTempFiles can recycle it.
        photo = bitmap;
        callback.onResult(bitmap);
    }

    public MemoResponse.Memo getMemo() {
        return memo;
    }

    public boolean isExistingMemo() {
        // An id above 0 marks a stored memo; 0 or less takes the new-memo path.
        return memo.id > 0;
    }

    /**
     * メモを保存/更新します
     */
    public void save() {
        // 入力をノーマライズ
        final String validatedMemo = StringUtils.trimWhitespace(memo.body);

        // Text of only whitespace trims to empty and is refused with a FormatException. The
        // exception goes to the handler for new or existing memos, as appropriate.
        if (validatedMemo.length() <= 0) {
            // エラーをコールバックに返す
            if (!isExistingMemo()) {
                onSuccessCallback.onError(new FormatException());
            } else {
                onUpdateCallback.onError(new FormatException());
            }
            return;
        }

        // 画像付きの場合はストレージ権限が必要
        if (photo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
                activity.getApplicationContext(),
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                })) {
            // エラーをコールバックに返す
            if (!isExistingMemo()) {
                // Reached only with a photo on API level M or later and a storage permission
                // missing; no request is sent.
                onSuccessCallback.onError(new SecurityException());
            } else {
                onUpdateCallback.onError(new SecurityException());
            }
            return;
        }

        // 新規登録
        if (!isExistingMemo()) {
            // A call made while the post is running does nothing, and no callback fires.
            if (!saving) {
                saving = true;
                final CourseRepository repo = repository;
                final long courseId = memo.course_id;
                final Bitmap image = photo;
                final ValueCallback<MemoResponse> complete = newMemo -> {
                    saving = true;
                    onSuccessCallback.onResult(newMemo);
                };
                // Clearing saving on error lets a later save try the post again.
                final ErrorCallback error = e -> {
                    saving = false;
                    onSuccessCallback.onError(e);
                };
                // 送信
                if (!repo.triggerSyncIfNeeded(error)) {
                    // Both doOnSuccess steps run before observeOn, so the memo and then its image
                    // are stored before the handler runs on the main thread. The image is the one
                    // captured at call time and may be null.
                    repo.disposables.add(repo.httpClient.create(CourseApi.class)
                            .postMemo(repo.token, courseId, validatedMemo)
                            .doOnSuccess(response -> repo.saveMemoResponse(response))
                            .subscribeOn(Schedulers.io())
                            .doOnSuccess(response -> repo.saveMemoImageFor(courseId, image, response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(complete::onResult, error::onError));
                }
            }
        }
        // 編集時
        else {
            // An existing memo is sent by its id, and results go to the update handler.
            final CourseRepository repo = repository;
            final MemoResponse.Memo target = memo;
            final long courseId = target.course_id;
            final long memoId = target.id;
            final Bitmap image = photo;
            final ValueCallback<MemoResponse> complete = onUpdateCallback::onResult;
            final ErrorCallback error = onUpdateCallback::onError;
            if (!repo.triggerSyncIfNeeded(error)) {
                // Same order as the post: saveMemo, then saveMemoImageById, then the handler on
                // the main thread.
                repo.disposables.add(repo.httpClient.create(CourseApi.class)
                        .putMemo(repo.token, memoId, validatedMemo)
                        .doOnSuccess(response -> repo.saveMemo(response))
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess(response -> repo.saveMemoImageById(courseId, memoId, image, response))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(complete::onResult, error::onError));
            }
        }
    }

    public void deleteTempFiles() {
        if (photo != null) {
            if (!isExistingMemo()) {
                String fName = repository.getAppDirectory() + "memo_tmp.jpg";
                if (fName != null) {
                    File fDelete = new File(fName);
                    if (fDelete.exists()) {
                        fDelete.delete();
                    }
                }
            }
            // The bitmap is recycled and the field cleared, so a later save sends no image.
            photo.recycle();
            photo = null;
        }
        // memo_photo.jpg in the app directory is removed whether or not a photo was set.
        File dir = repository.getAppDirectory();
        File fDelete = new File(dir, "memo_photo.jpg");
        if (fDelete.exists()) {
            fDelete.delete();
        }
    }
}
