/*
 * Base activity that lets a subclass take a photo or pick an image, then decodes it into a bitmap
 * turned upright according to its EXIF orientation. openCamera and openGallery start the system
 * picker with request codes 1001 and 1002. onActivityResult matches those codes, loads the image
 * through loadBitmap and passes any non-null bitmap to onImageLoaded. The subclass supplies the
 * capture uri through createImageUri and the rotation through createRotationMatrix. Read failures
 * show an error dialog, and onImageLoaded is not called.
 */
package app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.course.colordialog.ErrorDialog;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseImagePickerActivity extends AuthAwareActivity {
    public void openCamera() {
        // The camera writes its full-size photo to this uri. When the result carries no uri,
        // createImageUri is called again, so it must return the same location both times.
        Uri output = createImageUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        startActivityForResult(intent, 1001);
    }

    public void openGallery() {
        Intent intent;
        // On API 19 and later the document picker is used, limited to openable items so that a
        // stream can be read; older versions use ACTION_PICK.
        if (19 <= android.os.Build.VERSION.SDK_INT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
        }
        intent.setType("image/*");
        startActivityForResult(intent, 1002);
    }

    public abstract Uri createImageUri();

    public abstract void onImageLoaded(Bitmap bitmap);

    public abstract Matrix createRotationMatrix(int degree, int width, int height);

    public void showError(Throwable throwable) {
        // The error dialog is created on the calling thread, and its show call is posted to the UI
        // thread.
        runOnUiThread((new ErrorDialog(BaseImagePickerActivity.this, throwable))::show);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode && 1001 == requestCode) {
            Bitmap bitmap = null;
            // A camera result may carry no data uri when EXTRA_OUTPUT was set; in that case the
            // bitmap is read back from the capture uri instead.
            if (data == null || data.getData() == null) {
                Uri output = createImageUri();
                if (output != null) {
                    bitmap = loadBitmap(output);
                }
            } else {
                Uri output = data.getData();
                bitmap = loadBitmap(output);
            }
            if (bitmap != null) {
                onImageLoaded(bitmap);
            }
        } else if (1002 == requestCode && data != null) {
            // A gallery result needs non-null data, and its uri goes straight to loadBitmap.
            Bitmap bitmap = loadBitmap(data.getData());
            if (bitmap != null) {
                onImageLoaded(bitmap);
            }
        }
    }

    /**
     * Returns the decoded image rotated by createRotationMatrix, or null after showing an error
     * when reading or decoding fails. For example, EXIF ORIENTATION_ROTATE_90 gives degree 90, so
     * for a 4000x3000 image the subclass receives (90, 4000, 3000), and createBitmap applies that
     * matrix with filtering.
     */
    public final Bitmap loadBitmap(Uri src) {
        Bitmap bitmap = null;

        try {
            // Below API 19 the media store helper decodes the uri; later versions decode through a
            // read-only file descriptor, which is closed right after decoding.
            if (android.os.Build.VERSION.SDK_INT < 19) {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), src);
            } else {
                ParcelFileDescriptor parcelFileDescriptor =
                        getContentResolver().openFileDescriptor(src, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
            }
            if (bitmap == null) {
                // A decode that yields no bitmap is turned into an IOException, so the outer catch
                // shows the error.
                throw new FileNotFoundException("Bitmap Not Found");
            }

            // 回転情報取得（取得できなければ -1）
            int rotateDegree;
            try {
                // On API 24+ non-file uris are read through the content resolver; otherwise EXIF
                // is built from the uri's path, which only points at a real file for file uris;
                // any IOException gives -1, which createRotationMatrix must accept.
                ExifInterface exifInterface;
                if (24 <= android.os.Build.VERSION.SDK_INT && !"file".equals(src.getScheme())) {
                    try (InputStream in = getContentResolver().openInputStream(src)) {
                        exifInterface = new ExifInterface(in);
                    }
                } else {
                    exifInterface = new ExifInterface(src.getPath());
                }
                // Orientations other than 90, 180 and 270, including flips and a missing tag,
                // leave the degree at 0.
                int deg = 0;
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    deg = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    deg = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    deg = 270;
                }
                rotateDegree = deg;
            } catch (IOException e ) {
                e.printStackTrace();
                rotateDegree = -1;
            }

            // ここで最終回転を実施
            int oriWidth = bitmap.getWidth();
            int oriHeight = bitmap.getHeight();
            Matrix m = createRotationMatrix(rotateDegree, oriWidth, oriHeight);
            return Bitmap.createBitmap(bitmap, 0, 0,
                    oriWidth, oriHeight, m, true);
        } catch (IOException e) {
            // Frees the pixels when the bitmap was already decoded before the failure, for example
            // when closing the descriptor throws.
            if (null != bitmap && (!bitmap.isRecycled())) {
                bitmap.recycle();
                bitmap = null;
            }
            showError(e);
        }
        return null;
    }
}
