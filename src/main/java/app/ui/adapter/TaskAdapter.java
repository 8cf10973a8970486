/*
 * Lists assignments as rows showing due date, weekday, warning, category and memo. getView
 * inflates button_course_task_row once per row view and keeps its text views in a TaskViewHolder
 * stored in the view tag. It refills them from the Assignment at each position and attaches a
 * click handler that passes the assignment to the ItemCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.assignment.model.Assignment;

import com.caldaza.R;

import java.util.List;

/**
 * 課題履歴表示用リストアダプター
 */
public class TaskAdapter extends ArrayAdapter<Assignment> {

    /**
     * グループ項目のテキスト表現クラス
     */
    public static class TaskViewHolder {
        /**
         * 期日
         */
        public TextView dateText;
        /**
         * 曜日
         */
        public TextView weekText;
        /**
         * 警告
         */
        public TextView warningText;
        /**
         * カテゴリ
         */
        public TextView categoryText;
        /**
         * メモ
         */
        public TextView memoText;
    }

    /**
     * レイアウトリソースへのビューインフレーター
     */
    public LayoutInflater inflater;
    /**
     * リスト要素選択時の処理
     */
    public ItemCallback<Assignment> listener;

    /**
     * コンストラクタ
     * @param context Android画面コンテキスト
     * @param tasks 表示する課題リスト
     * @param callback リスト項目選択時のイベント
     */
    public TaskAdapter(Context context, List<Assignment> tasks, ItemCallback<Assignment> callback) {
        // Resource 0 is not used, because getView inflates its own row layout.
        super(context, 0, tasks);
        this.inflater = LayoutInflater.from(context);
        this.listener = callback;
    }

    /**
     * ビューを返す
     * @param position ビューを操作する位置
     * @param view ビュー
     * @param parent 親ビュー
     * @return ビュー
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        TaskViewHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.button_course_task_row, parent, false);

            holder = new TaskViewHolder();
            // extract views
            holder.dateText = convertView.findViewById(R.id.txt_date);
            holder.weekText = convertView.findViewById(R.id.txt_date_week);
            holder.warningText = convertView.findViewById(R.id.txt_warning);
            holder.categoryText = convertView.findViewById(R.id.txt_category);
            holder.memoText = convertView.findViewById(R.id.txt_memo);
            // store holder to convertView tag
            convertView.setTag(holder);
        }else{
            // A recycled row already carries the holder set when it was inflated, so no view
            // lookups are repeated.
            holder = (TaskViewHolder)convertView.getTag();
        }

        final Assignment item = getItem(position);

        holder.dateText.setText(item.getLimitAtMonthDay());
        // The weekday and category texts are produced with the adapter's context; a null week or
        // category throws here.
        holder.weekText.setText(item.week.toStringMin(getContext()));

        // Visibility is set to VISIBLE on every bind, so a recycled row shows the warning view
        // whatever its earlier visibility was.
        holder.warningText.setVisibility(View.VISIBLE);
        holder.warningText.setText(item.warning);

        holder.categoryText.setText(item.category.toString(getContext()));
        holder.memoText.setText(item.getDetailView());

        // Replaced on each bind, so the click reports the assignment now at this position.
        convertView.setOnClickListener(v -> {
           listener.onSelect(item);
        });

        return convertView;
    }
}
