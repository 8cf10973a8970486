/*
 * Forwards clicks to the eventListener of a CourseDetailCellView. It reads the listener at click
 * time, so a listener set after this object is created still receives clicks.
 */
package ui.listener;

import android.view.View;

import com.caldaza.ui.widget.course.CourseDetailCellView;

/**
 * [コース詳細] のクリックイベント処理を行うコントローラーのクラス
 */
public class CourseDetailClickListener implements View.OnClickListener {

    /**
     * 対象のビュー
     */
    public final CourseDetailCellView cellView;

    /**
     * コンストラクタ
     * @param view 対象のビュー
     */
    public CourseDetailClickListener(CourseDetailCellView view){cellView = view;}

    /**
     * クリックをセルのリスナーに転送する
     * @param v ビュー
     */
    @Override
    public void onClick(View v) {

        CourseDetailCellView.CellClickListener listener = cellView.eventListener;
        // With no listener set, the click is ignored.
        if(listener != null) {
            listener.onCellClick();
        }
    }
}
