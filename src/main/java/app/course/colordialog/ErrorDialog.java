/*
 * Wraps an AlertDialog that reports a Throwable with a single OK button. The constructor picks the
 * message and builds the dialog, and show() displays it.
 */
package app.course.colordialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

/**
 * エラー確認ダイアログ
 */
public class ErrorDialog {

    /**
     * ダイアログインスタンス
     */
    public AlertDialog dialog;

    /**
     * エラーダイアログのコンストラクタ
     * @param fromActivity 親画面
     * @param error エラー
     */
    public ErrorDialog(Activity fromActivity, Throwable error){

        // describe exception
        String errorDisplayText = "";

        // OOME
        if(error instanceof OutOfMemoryError){
            // Only OutOfMemoryError gets its own message; any other Throwable, and a null error,
            // gets the generic text.
            errorDisplayText = fromActivity.getString(R.string.msg_file_error_outofmemory);
        }
        // unknown
        else{
            errorDisplayText = fromActivity.getString(R.string.msg_file_error_unknown);
        }

        GlobalApplication globalApp = (GlobalApplication)fromActivity.getApplicationContext();


        // The builder is attached to GlobalApplication.currentActivity, while fromActivity only
        // supplies the message strings.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                GlobalApplication.currentActivity);

        builder.setMessage(errorDisplayText);
        builder.setPositiveButton(R.string.ok, null);
        dialog = builder.create();
    }

    /**
     * エラーダイアログ表示
     */
    public void show(){

        dialog.show();
    }
}
