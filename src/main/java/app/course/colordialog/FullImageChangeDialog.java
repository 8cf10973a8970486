/*
 * Full-screen image preview dialog built on ProgressDialogBase, with its OK and cancel buttons
 * routed to FullImageOkListener and FullImageCancelListener.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.caldaza.R;

/**
 * フルスクリーン画像のプレビューを行うダイアログ
 */
public class FullImageChangeDialog extends ProgressDialogBase {

    /**
     * コールバック
     */
    public FullImageCallback callback = null; // コールバック

    /**
     * コンストラクタ
     * @param context 画面コンテキスト
     */
    public FullImageChangeDialog(Context context) {
        super(context);
        // Replaces the progress dialog and view created by the super constructor with a
        // full-screen dialog and the image-change layout, so the inherited show() and hide() act
        // on this dialog.
        dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(context, R.layout.dialog_image_change_full, null);
        // ダイアログでのチェック完了
        Button okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new FullImageOkListener(this));

        // ダイアログのキャンセル
        Button closeButton = view.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(new FullImageCancelListener(this));

        dialog.setContentView(view);
    }

    /**
     * フルスクリーン画像変更ダイアログコールバック
     */
    public interface FullImageCallback {
    }
}
