/*
 * Handles cancel in the full-screen image dialog. It hides the dialog, which also clears its
 * visible flag, and then, if a callback is set, tells it as a SkinImageSaveCallback that the
 * change was cancelled.
 */
package app.course.colordialog;

import android.view.View;

import app.ui.handler.SkinImageSaveCallback;

/**
 * フルスクリーン画像ダイアログでのキャンセル時リスナー
 */
public class FullImageCancelListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final FullImageChangeDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public FullImageCancelListener(FullImageChangeDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        dialog.hide();

        // キャンセルイベント
        if(dialog.callback != null) ((SkinImageSaveCallback)dialog.callback).onCancelled();
    }
}
