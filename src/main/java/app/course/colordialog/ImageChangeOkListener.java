/*
 * Handles OK in the image change dialog by hiding it and then calling confirm() on the dialog's
 * callback when one is set.
 */
package app.course.colordialog;

import android.view.View;

/**
 * 画像変更ダイアログでのOK選択時リスナー
 */
public class ImageChangeOkListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final ImageChangeDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public ImageChangeOkListener(ImageChangeDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        dialog.hide();

        if(dialog.callback != null) dialog.callback.confirm();
    }
}
