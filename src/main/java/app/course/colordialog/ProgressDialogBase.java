/*
 * Base for modal dialogs that pairs an Android Dialog with its content view and a visible flag,
 * which show() and hide() keep in step. Subclasses may replace dialog and view after super()
 * returns.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.caldaza.R;

/**
 * 進捗ダイアログの基底クラス。
 */
public class ProgressDialogBase {

    //メンバ変数
    public Dialog dialog = null;
    public View view = null;
    /**
     * Reflects only calls made through show() and hide(); dismissing dialog directly leaves it
     * unchanged.
     */
    public boolean visible = false;

    /**
     * コンストラクタ
     * @param activity 親画面
     */
    public ProgressDialogBase(Context activity){

        dialog = new Dialog(activity, R.style.ProgressDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(activity, R.layout.dialog_progress_modal, null);
        dialog.setContentView(view);
    }

    /**
     * ダイアログを閉じる。
     */
    public void hide(){

        visible = false;
        dialog.dismiss();
    }

    /**
     * ダイアログを表示する。
     */
    public void show(){

        visible = true;
        dialog.show();
    }
}
