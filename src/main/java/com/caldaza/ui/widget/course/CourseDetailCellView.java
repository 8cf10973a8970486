/*
 * Inflates a cell with an icon, a label, a hint and a list, fills them from the course_detail_cell
 * XML attributes, and shows either the hint or the list depending on whether an adapter is
 * supplied. Taps on the icon, the label or the hint are each handed to a separate
 * CourseDetailClickListener built around this cell. The eventListener field is only stored by
 * setEventListener and is not invoked by the code here.
 */
package com.caldaza.ui.widget.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ui.listener.CourseDetailClickListener;

import com.caldaza.R;

public class CourseDetailCellView extends FrameLayout
{
	public interface CellClickListener
	{
		void onCellClick();
	}
	public ListView listView;					// 項目リスト
	public TextView labelView;				// ラベル
	public TextView hintView;
	public ImageView iconView;				// アイコン画像
	public CellClickListener eventListener; // タッチイベント
	
	public CourseDetailCellView(Context context) {
		super(context);

		// レイアウトの初期化
		initView(context, null, 0);
	}

	public CourseDetailCellView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// レイアウトの初期化
		initView(context, attrs, 0);
	}

	public CourseDetailCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// レイアウトの初期化
		initView(context, attrs, defStyle);
	}

	/**
	 * 各種UIを生成
	 */
	public final void initView(Context context, AttributeSet attrs, int defStyle)
	{
		// レイアウトを初期化
		View layout = View.inflate(context, R.layout.widget_course_custom_cell, this);
		// Built from code without attributes, the child views are still assigned and only the
		// attribute values keep their defaults.
		TypedArray ta = null;
		if (attrs != null) {
			// 属性を取得
			ta = context.obtainStyledAttributes(attrs, R.styleable.course_detail_cell, defStyle, 0);
		}
		int imageId = -1;
		String hintText = null;
		String labelText = null;
		int labelColor = Color.WHITE;
		if (ta != null)
		{
			// Indexes follow the order of the attrs in R.styleable.course_detail_cell; a reorder
			// there changes the meaning here.
			imageId = ta.getResourceId(1, 0);			// アイコン画像
			hintText = ta.getString(0);						// ヒント文言
			labelText = ta.getString(2);					// テキストラベル
			labelColor = ta.getInteger(3, Color.BLACK);	// ラベル文言色
			// recycle must come after the last read, since the TypedArray is not used again.
			ta.recycle();
		}

		// 各UIオブジェクトを取得
		iconView = (ImageView)layout.findViewById(R.id.widget_course_cell_img);
		labelView = (TextView)layout.findViewById(R.id.widget_course_cell_label);
		hintView = (TextView)layout.findViewById(R.id.widget_course_cell_hint);
		listView = (ListView)layout.findViewById(R.id.widget_course_cell_list);
		// A missing icon attribute yields 0 rather than -1, so with attributes present,
		// setImageResource is still called with 0.
		if (imageId != -1) {
			iconView.setImageResource(imageId);
		}
		// Color.WHITE is 0xFFFFFFFF, which as an int is -1. The default WHITE and an explicit
		// white both skip this call and keep the layout's own color, while a missing color
		// attribute gives BLACK.
		if (labelColor != -1) {
			labelView.setTextColor(labelColor);
		}
		// Without attributes, the label and the hint are null, which TextView shows as empty text.
		labelView.setText(labelText);
		hintView.setText(hintText);

		// タッチイベントを設定
		iconView.setOnClickListener(new CourseDetailClickListener(this));
		labelView.setOnClickListener(new CourseDetailClickListener(this));
		hintView.setOnClickListener(new CourseDetailClickListener(this));
	}

	/**
	 * データをセット
	 */
	public void setAdapter(ArrayAdapter adapter)
	{
		// A non-null adapter shows the list and hides the hint. Null shows the hint and also
		// clears the list's adapter.
		if (adapter != null)
		{
			hintView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else
		{
			hintView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);
	}
	
	/**
	 * セルクリックイベントのセット
	 * @param listener
	 */
	public void setEventListener(CellClickListener listener){		this.eventListener = listener;		}
}
