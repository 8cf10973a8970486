/*
 * Asks whether the user enjoys the app using three buttons: OK, not enjoying, and not now, each
 * handled by its own Review listener. Building the dialog records a Review/TryView event. Each
 * listener records its button through logClick before dismissing the dialog and acting on the
 * callback, which it casts to ReviewDialogCallback.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.analytics.UserProperties;
import app.model.type.EvaluationStatus;
import app.util.StringUtils;

import com.caldaza.R;

/**
 * 楽しんでいるアプリについての確認ダイアログのクラス
 */
public class ReviewDialog extends Dialog {

    /**
     * ボタン押下イベントのコールバッククラス
     */
    public ReviewCallback callback = null;

    /**
     * ダイアログのビュー
     */
    public View view;

    /**
     * コンストラクタ
     * @param context アプリケーションコンテキスト
     */
    public ReviewDialog(Context context) {
        super(context, R.style.MessageDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = View.inflate(context, R.layout.dialog_review_confirm, null);

        // OK
        TextView okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new ReviewOkListener(this));

        // 楽しんでいません
        TextView noButton = view.findViewById(R.id.btn_no);
        noButton.setOnClickListener(new ReviewRefuseListener(this));


        // 今はしない
        TextView close = view.findViewById(R.id.btn_cancel);
        close.setOnClickListener(new ReviewLaterListener(this));

        setContentView(view);

        // This event is logged in the constructor, so TryView is recorded when the dialog is
        // built, even if it is never shown.
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Review";
        builder.eventValue = "TryView";
        StringUtils.trackEvent(builder.build());
    }

    /**
     * イベントを記録する
     * @param dialog ダイアログ
     * @param eventValue 値
     * @param refusePath ボタン種
     */
    public static void logClick(ReviewDialog dialog, String eventValue, EvaluationStatus refusePath)
    {
        // Static entry point used by the three listeners; it only delegates to logEvent on the
        // given dialog.
        dialog.logEvent(eventValue, refusePath);
    }

    /**
     * イベントを記録する
     * @param eventValue 値
     * @param refusePath ボタン種
     */
    public final void logEvent(String eventValue, EvaluationStatus refusePath){

        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Review";
        builder.eventValue = eventValue;
        // The button property records refusePath.toString(), so a null refusePath throws before
        // any event is sent.
        builder.properties.put("button", refusePath.toString());
        StringUtils.trackEvent(builder.build());
    }

    /**
     * ダイアログのコールバック
     */
    public interface ReviewCallback {
    }
}
