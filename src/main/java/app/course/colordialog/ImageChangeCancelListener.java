/*
 * Handles cancel in the image change dialog by hiding it and then calling cancel() on the dialog's
 * callback when one is set.
 */
package app.course.colordialog;

import android.view.View;

/**
 * 画像変更ダイアログでのキャンセル選択時リスナー
 */
public class ImageChangeCancelListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final ImageChangeDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public ImageChangeCancelListener(ImageChangeDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        dialog.hide();

        if(dialog.callback != null) dialog.callback.cancel();
    }
}
