/*
 * Builds a confirmation dialog with no title bar that shows a schedule title, a description and a
 * color swatch. Its OK button is wired to EditScheduleOkListener and its cancel button to
 * EditScheduleCancelListener. Both listeners read the public callback field when clicked, so the
 * caller sets callback after construction and before the user taps a button.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldaza.R;

/**
 * スケジュール編集確認ダイアログのクラス
 */
public class EditScheduleConfirmDialog extends Dialog {

    /**
     * ボタン押下イベントのコールバッククラス
     */
    public EditScheduleCallback callback = null;

    /**
     * Root of the inflated dialog_editschedule_confirm layout; every child lookup in the
     * constructor goes through it.
     */
    public View view;

    /**
     * コンストラクタ
     * @param context アプリケーションコンテキスト
     */
    public EditScheduleConfirmDialog(Context context, String title, String desc, Integer color) {
        super(context, R.style.MessageDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = View.inflate(context, R.layout.dialog_editschedule_confirm, null);

        // OK
        TextView okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new EditScheduleOkListener(this));

        // Cancel
        TextView cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new EditScheduleCancelListener(this));

        // title
        ((TextView)view.findViewById(R.id.txt_title)).setText(title);

        // detail
        ((TextView)view.findViewById(R.id.txt_detail_area)).setText(desc);

        // set color to display
        LinearLayout panel = view.findViewById(R.id.schedule_title_color_panel);
        // color is an Integer that is unboxed to an int here, so a null color throws.
        panel.setBackgroundColor(color);

        setContentView(view);
    }

    /**
     * ダイアログのコールバック
     */
    public interface EditScheduleCallback {
        // キャンセルが押された
        void onCancel();
    }
}
