/*
 * Feeds the color settings list with two kinds of rows: header rows for CourseHeader items marked
 * isHeader, and selectable color rows for the rest. getItemViewType and getViewTypeCount make the
 * list recycle views only within the same kind, which lets getView reuse a recycled view's binding
 * with the matching cast. Tapping a color row passes its item to the ValueCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.CourseItemBinding;
import app.ui.binding.InfoItemBaseBinding;
import app.ui.helper.ValueCallback;
import app.assignment.model.CourseHeader;

import com.caldaza.R;

import java.util.ArrayList;

/**
 * 色設定ダイアログの各セルを表現するアダプター
 */
public class CourseColorAdapter extends ArrayAdapter<CourseHeader> {
    /**
     * レイアウトリソースをインフレートするにあたって必要となるインフレータ
     */
    public LayoutInflater inflater;

    /**
     * Receives the CourseHeader of a tapped color row.
     */
    public ValueCallback<CourseHeader> listener;

    /**
     * コンストラクタ
     * @param context 親アクティビティ
     * @param itemList リスト項目の配列
     */
    public CourseColorAdapter(Context context, ArrayList<CourseHeader> itemList, ValueCallback<CourseHeader> listener) {
        super(context, 0, itemList);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header and type 1 is a color row; every value must stay below
        // getViewTypeCount, which is 2.
        CourseHeader item = getItem(position);

        // heading
        if(item.isHeader) return 0;
        // color
        else return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * ビューを返す
     * @param position ビューを操作する位置
     * @param view ビュー
     * @param parent 親ビュー
     * @return ビュー
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View convertView = view;

        CourseItemBinding courseHeaderBinding;
        InfoItemBaseBinding courseColorBinding;

        CourseHeader item;

        // This branch uses the same isHeader test as getItemViewType, so a recycled convertView
        // comes from the same kind of row and its binding matches the cast below.
        if(!getItem(position).isHeader) {

            if (convertView == null) {

                final int resource = R.layout.cell_course_color;
                courseColorBinding = (InfoItemBaseBinding)DataBindingUtil.inflate(this.inflater, resource, parent, false);
                convertView = courseColorBinding.getRoot();
            } else {
                courseColorBinding = (InfoItemBaseBinding)DataBindingUtil.getBinding(convertView);
            }

            item = getItem(position);
            courseColorBinding.setItem(item);
            convertView.setOnClickListener(v -> listener.onResult(item));
        }
        else
        {
            if (convertView == null) {

                final int resource = R.layout.cell_course_color_header;
                courseHeaderBinding = (CourseItemBinding)DataBindingUtil.inflate(this.inflater, resource, parent, false);
                convertView = courseHeaderBinding.getRoot();
            } else {
                courseHeaderBinding = (CourseItemBinding)DataBindingUtil.getBinding(convertView);
            }

            // Header rows are bound but get no click listener, so they cannot be selected.
            courseHeaderBinding.setItem(getItem(position));
        }

        return convertView;
    }
}
