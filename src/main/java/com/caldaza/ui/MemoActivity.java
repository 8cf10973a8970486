/*
 * Lets the user create, edit or delete a course memo with an optional photo. MemoEditPresenter is
 * built with three result handlers. Each success handler puts the memo into the result intent with
 * its own result code, shows a dialog that finishes the activity on OK, and logs an analytics
 * event; each failure goes to handleError. Photos come from the camera or gallery through
 * BaseImagePickerActivity, which calls back into createImageUri, createRotationMatrix and
 * onImageLoaded. presenter.isExistingMemo decides edit or create mode for the title, menu, initial
 * text and image, and the tracked screen name.
 */
package com.caldaza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.nfc.FormatException;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.MemoBindingBase;
import app.analytics.UserProperties;
import app.model.response.MemoResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ResultHandler;
import app.ui.helper.ValueCallback;
import app.course.MemoEditPresenter;
import app.auth.CourseRepository;
import app.ui.handler.MemoPermissionHelper;
import app.ui.handler.MemoTextWatcher;
import app.ui.base.BaseImagePickerActivity;
import app.util.StringUtils;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import permissions.dispatcher.PermissionUtils;
import timber.log.Timber;

public class MemoActivity extends BaseImagePickerActivity {

	public MemoEditPresenter presenter;
	public MemoBindingBase binding;

	public ResultHandler<MemoResponse> createListener = new ResultHandler<MemoResponse>() {
		@Override
		public void onResult(MemoResponse data) {
			Timber.d("createListener onComplete");
			Intent result = new Intent();
			result.putExtra("intent_key_memo", data.body.memo);
			// Result codes tell the caller what happened: 200 created, 201 updated, 202 deleted.
			setResult(200, result);
			showAlertDialog(R.string.msg_memo_comp_create, (dialog, which) -> finish());

			UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
			builder.eventName = "Lesson";
			builder.eventValue = "MemoCreateComp";

			StringUtils.trackEvent(builder.build());
		}

		@Override
		public void onError(Throwable e) {
			Timber.d("createListener onError");
			handleError(R.string.msg_memo_error_create, e);
		}
	};

	public ResultHandler<MemoResponse> updateListener = new ResultHandler<MemoResponse>() {
		@Override
		public void onResult(MemoResponse data) {
			Timber.d("updateLister onComplete");
			Intent result = new Intent();
			result.putExtra("intent_key_memo", data.body.memo);
			setResult(201, result);
			showAlertDialog(R.string.msg_memo_comp_update, (dialog, which) -> finish());

			UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
			builder.eventName = "Lesson";
			builder.eventValue = "MemoEditComp";

			StringUtils.trackEvent(builder.build());
		}

		@Override
		public void onError(Throwable e) {
			Timber.d("updateLister onError");
			handleError(R.string.msg_memo_error_update, e);
		}
	};

	public ResultHandler<MemoResponse> deleteListener = new ResultHandler<MemoResponse>() {
		@Override
		public void onResult(MemoResponse data) {
			Timber.d("deleteListener onComplete");
			Intent result = new Intent();
			// The delete response is not read; the memo returned to the caller is the one the
			// presenter already held.
			result.putExtra("intent_key_memo", presenter.getMemo());
			setResult(202, result);
			showAlertDialog(R.string.msg_memo_comp_delete, (dialog, which) -> finish());

			UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
			builder.eventName = "Lesson";
			builder.eventValue = "MemoDeleteComp";

			StringUtils.trackEvent(builder.build());
		}

		@Override
		public void onError(Throwable e) {
			Timber.d("deleteListener onError");
			handleError(R.string.msg_memo_error_delete, e);
		}
	};

	public void launchCamera() {
		openCamera();
	}

	public void saveMemo() {
		presenter.save();
	}

	/**
	 * A FormatException marks the text field as required. A SecurityException retries the save if
	 * the storage permissions are held, or else requests them with code 2. Every other error shows
	 * a dialog with the caller's message id.
	 */
	public final void handleError(int messageId, Throwable e) {
		if (e instanceof FormatException) {
			binding.editText.setError(getString(R.string.msg_required_entry));
		} else if (e instanceof SecurityException) {
			if (PermissionUtils.hasSelfPermissions(this, MemoPermissionHelper.STORAGE_PERMISSIONS)) {
				saveMemo();
			} else {
				ActivityCompat.requestPermissions(this, MemoPermissionHelper.STORAGE_PERMISSIONS, 2);
			}
		} else {
			showErrorDialog(messageId, e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = (MemoBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_memo);
		// The three handlers are field initialisers, so they already exist when passed to the
		// presenter here.
		presenter = new MemoEditPresenter(this, createListener, updateListener, deleteListener);

		binding.toolbarMemo.slideMenu.setText(
				presenter.isExistingMemo() ? R.string.title_memo_edit : R.string.title_memo_create);

		binding.toolbarMemo.drawerLayout.setOnClickListener(v -> finish());

		setSupportActionBar(binding.toolbarMemo.toolbar);

		binding.editText.addTextChangedListener(new MemoTextWatcher(this));

		// Removing the photo hides its frame, drops the bitmap and deletes the presenter's
		// temporary files.
		binding.button.setOnClickListener(view -> {
			binding.frameLayout.setVisibility(View.GONE);
			binding.imageView.setImageBitmap(null);
			presenter.deleteTempFiles();
		});

		if (presenter.isExistingMemo()) {
			// The keyboard is hidden only when a focused view with a window token exists;
			// otherwise there is nothing to hide.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			binding.editText.setText(presenter.getMemo().body);
			MemoEditPresenter memoPresenter = this.presenter;
			ValueCallback<Bitmap> photoCallback = photo -> {
				binding.frameLayout.setVisibility(View.VISIBLE);
				binding.imageView.setImageBitmap(photo);
			};
			if (memoPresenter.isExistingMemo()) {
				CourseRepository repository = memoPresenter.repository;
				MemoResponse.Memo memo = memoPresenter.memo;
				// The stored image is looked up by course id and memo id. presenter.setPhoto
				// receives the callback that shows the frame and bitmap.
				repository.loadMemoImage(memo.course_id, memo.id,
						result -> memoPresenter.setPhoto(photoCallback, result));
			}
		}
	}

	@Override
	public void onImageLoaded(Bitmap image) {
		// A null image is ignored, so an earlier photo stays in place.
		if (image != null) {
			presenter.photo = image;
			binding.frameLayout.setVisibility(View.VISIBLE);
			binding.imageView.setImageBitmap(image);
		}
	}

	@Override
	public Matrix createRotationMatrix(int rotation, int width, int height) {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		float density = metrics.density;
		float scale;
		// The scale fits the image inside a 360 dp square. For example, at density 2 the square is
		// 720 px, and a 1440x1080 image gets min(0.5, 0.667) = 0.5, giving 720x540.
		if (rotation != 90 && rotation != 270) {
			float size = density * 360.0F;
			scale = Math.min(size / width, size / height);
		} else {
			float size = density * 360.0F;
			scale = Math.min(size / width, size / height);
		}
		Matrix matrix = new Matrix();
		if (rotation != 0) {
			// Rotation is applied before the scale because postScale runs after postRotate in the
			// matrix.
			matrix.postRotate(rotation);
		}
		matrix.postScale(scale, scale);
		return matrix;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				presenter.isExistingMemo() ? R.menu.menu_memo_edit : R.menu.menu_memo_create, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case R.id.menu_save:
				presenter.save();
				break;
			case R.id.menu_camera:
				showImagePicker();
				break;
			case R.id.menu_delete:
				showConfirmDialog(R.string.msg_memo_confirm_delete, (d, i) -> {
					MemoEditPresenter memoPresenter = this.presenter;
					CourseRepository repository = memoPresenter.repository;
					MemoResponse.Memo memo = memoPresenter.memo;
					long courseId = memo.course_id;
					long id = memo.id;
					ValueCallback<MemoResponse> onSuccess = memoPresenter.onErrorCallback::onResult;
					ErrorCallback onError = memoPresenter.onErrorCallback::onError;
					// The delete request is sent only when triggerSyncIfNeeded returns false. The
					// network call runs on the io scheduler, removes the memo and its image on
					// success, and delivers the result on the main thread.
					if (!repository.triggerSyncIfNeeded(onError)) {
						// Adding the subscription to the repository's disposables means onPause
						// clears it if the screen is left before the delete completes.
						repository.disposables.add(repository.httpClient.create(CourseApi.class)
								.deleteMemo(repository.token, id)
								.doOnSuccess(response -> repository.removeMemo(id, response))
								.subscribeOn(Schedulers.io())
								.doOnSuccess(response -> repository.deleteMemoImage(courseId, id, response))
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(onSuccess::onResult, onError::onError));
					}
				});
				break;
		}
		// The superclass is consulted for every item, including the three handled here.
		return super.onOptionsItemSelected(item);
	}

	public final void showImagePicker() {

		final String[] items = {
				getString(R.string.memo_image_camera),
				getString(R.string.memo_image_local)
		};

		GlobalApplication globalApp = (GlobalApplication) getApplicationContext();
		Activity currentActivity = GlobalApplication.currentActivity;
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		String title = getString(R.string.memo_image);
		builder.setTitle(title);
		DialogInterface.OnClickListener listener = (d, i) -> {
			switch (i) {
				case 0:
					// Below Android M, permissions are granted at install, so the camera opens
					// directly. From M on, camera and storage permissions are checked first and
					// requested with code 1 if missing.
					if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
						if (PermissionUtils.hasSelfPermissions(this, MemoPermissionHelper.CAMERA_AND_STORAGE_PERMISSIONS)) {
							launchCamera();
						} else {
							ActivityCompat.requestPermissions(this, MemoPermissionHelper.CAMERA_AND_STORAGE_PERMISSIONS, 1);
						}
					} else {
						openCamera();
					}
					break;
				case 1:
					openGallery();
					break;
			}
		};
		builder.setItems(items, listener);
		builder.create().show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.imageView.setImageBitmap(null);
		// Temporary photo files are removed when the screen is destroyed, as they are when the
		// photo is removed by hand.
		presenter.deleteTempFiles();
	}

	@Override
	public void onRequestPermissionsResult(
		int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		MemoPermissionHelper.handlePermissionResult(
				this, requestCode, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (presenter.fromCamera) {
			// The flag is reset before the picker opens, so it reopens only once per set.
			presenter.fromCamera = false;
			showImagePicker();
		}

		// The screen name follows the same edit or create decision as the title and menu.
		StringUtils.trackScreenView(this, presenter.isExistingMemo() ? "LessonMemoEditPage" : "LessonMemoCreatePage");
	}

	@Override
	public void onPause() {
		super.onPause();

		presenter.repository.disposables.clear();
	}

	@Override
	public Uri createImageUri() {
		MemoEditPresenter memoPresenter = this.presenter;
		File dir = memoPresenter.repository.getAppDirectory();
		// From Android N on, a content URI from FileProvider with authority package name +
		// ".provider" is used; older versions get a plain file URI. Both point at the same
		// memo_photo.jpg, so each capture overwrites the last.
		return Build.VERSION_CODES.N <= Build.VERSION.SDK_INT
				? FileProvider.getUriForFile(memoPresenter.activity.getApplicationContext(),
						memoPresenter.activity.getApplicationContext().getPackageName() + ".provider",
						new File(dir, "memo_photo.jpg"))
				: Uri.fromFile(new File(dir, "memo_photo.jpg"));
	}

}
