/*
 * Handles OK in the full-screen image dialog. It hides the dialog first and then, if a callback is
 * set, asks it as a SkinImageSaveCallback to save the image.
 */
package app.course.colordialog;

import android.view.View;

import app.ui.handler.SkinImageSaveCallback;

/**
 * フルスクリーン画像ダイアログでのOK選択時リスナー
 */
public class FullImageOkListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final FullImageChangeDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public FullImageOkListener(FullImageChangeDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        dialog.hide();

        if(dialog.callback != null) ((SkinImageSaveCallback)dialog.callback).saveImage();

    }
}
