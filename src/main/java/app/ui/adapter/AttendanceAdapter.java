/*
 * Adapts a list of attendance records to rows for a list view. Each row is a cell_attendance
 * layout bound through data binding. Rows are recycled when the list supplies an old view, and
 * each gets a click handler that passes its record to the ItemCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractItemBinding;
import app.model.response.AttendanceResponse;

import com.caldaza.R;

import java.util.List;

/**
 * 出席データのタブ項目クラスのリストを表現するアダプタークラス
 */
public class AttendanceAdapter extends ArrayAdapter<AttendanceResponse.AttendanceRecord> {
    /**
     * レイアウトリソースへのビューインフレーター
     */
    public LayoutInflater inflater;
    /**
     * リスト要素選択時の処理
     */
    public ItemCallback<AttendanceResponse.AttendanceRecord> listener;

    /**
     * コンストラクタ
     * @param context Android画面コンテキスト
     * @param attendances 表示するための出席履歴項目リスト
     * @param callback リスト項目選択時のイベント
     */
    public AttendanceAdapter(Context context, List<AttendanceResponse.AttendanceRecord> attendances, ItemCallback<AttendanceResponse.AttendanceRecord> callback) {
        // Resource 0 is not used, because getView inflates its own rows instead of the
        // ArrayAdapter default layout.
        super(context, 0, attendances);
        this.inflater = LayoutInflater.from(context);
        this.listener = callback;
    }

    /**
     * レイアウトリソースを設定しビューの内容を更新する
     * @param position リスト内の位置
     * @param view 操作対象のビュー
     * @param parent ビューのコンテナ
     * @return ビューの参照
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        AbstractItemBinding binding;

        if (convertView == null) {

            final int resource = R.layout.cell_attendance;
            binding = (AbstractItemBinding) DataBindingUtil.inflate(this.inflater, resource, parent, false);
            convertView = binding.getRoot();
        }else{
            // A recycled view carries the binding created when it was inflated, so the binding is
            // fetched back instead of inflating again.
            binding = (AbstractItemBinding) DataBindingUtil.getBinding(convertView);
        }

        final AttendanceResponse.AttendanceRecord item = getItem(position);
        binding.setItem(item);

        // The listener is replaced on every call, so a recycled row reports the record now at its
        // position and not the one it first showed.
        convertView.setOnClickListener(v -> {
            listener.onSelect(item);
        });

        return convertView;
    }
}
