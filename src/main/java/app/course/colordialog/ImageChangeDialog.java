/*
 * Dialog for changing a course's custom image. It shows a bitmap and a message, and its OK and
 * cancel buttons hide it and report confirm() or cancel() to an ImageChangeCallback. It reuses
 * ProgressDialogBase for show(), hide() and the visible flag, but swaps in its own full-screen
 * dialog and layout.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldaza.R;

/**
 * 講座のカスタム画像の変更手続きを担うダイアログ
 */
public class ImageChangeDialog extends ProgressDialogBase {

    /**
     * コールバック
     */
    public ImageChangeCallback callback = null; // コールバック

    /**
     * コンストラクタ
     * @param context 画面コンテキスト
     */
    public ImageChangeDialog(Context context) {
        super(context);
        // Overwrites the dialog built by the super constructor; the base progress dialog is
        // dropped in favor of this one.
        dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(context, R.layout.dialog_image_change_icon, null);

        // ダイアログでのチェック完了
        Button okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new ImageChangeOkListener(this));

        // ダイアログのキャンセル
        Button closeButton = view.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(new ImageChangeCancelListener(this));

        dialog.setContentView(view);
    }

    /**
     * コールバックを設定する
     * @param callback 画像変更の各操作を担うコールバッククラス
     */
    public void setCallback(ImageChangeCallback callback) {
        // A null callback is allowed, and both listeners then only hide the dialog.
        this.callback = callback;
    }

    /**
     * ダイアログに画像を表示する
     * @param bitmap 対象Bitmap
     */
    public void setImage(Bitmap bitmap){
        // img_skin and txt_message are looked up on each call, so these setters work at any time
        // after construction.
        ImageView imageView = view.findViewById(R.id.img_skin);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * ダイアログに文章を表示する
     * @param text 表示するテキスト
     */
    public void setMessage(String text){

        TextView textView = view.findViewById(R.id.txt_message);
        textView.setText(text);
    }

    /**
     * 画像変更操作を担うコールバックインタフェース
     */
    public interface ImageChangeCallback {

        /**
         * 画像変更が確定されたことを通達する
         */
        void confirm();

        /**
         * 画像変更がキャンセルされたことを通達する
         */
        void cancel();
    }
}
