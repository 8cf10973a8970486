/*
 * Inflates the attendance summary layout into this LinearLayout and keeps its three count labels
 * for setCounts. A click anywhere on the widget becomes a single callback on the registered
 * listener.
 */
package com.caldaza.ui.widget.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldaza.R;

public class CourseDetailAttendView extends LinearLayout
{
	public interface AttendClickListener
	{
		void onAttendClick();
	}

	public TextView attendNumView;
	public TextView absentNumView;
	public TextView lateNumView;
	public AttendClickListener eventListener; // タッチイベント
	
	public CourseDetailAttendView(Context context) {
		super(context);

		// レイアウトの初期化
		initView(context);
	}

	public CourseDetailAttendView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// レイアウトの初期化
		initView(context);
	}

	public CourseDetailAttendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// レイアウトの初期化
		initView(context);
	}

	/**
	 * 各種UIを生成
	 */
	public final void initView(Context context)
	{
		// レイアウトを初期化
		View layout = View.inflate(context, R.layout.widget_course_attend, this);

		// 各UIオブジェクトを取得
		attendNumView = (TextView)layout.findViewById(R.id.txt_attend_num);
		// These lookups run on the inflated tree, so the ids must exist in widget_course_attend;
		// otherwise the fields stay null and setCounts fails.
		absentNumView = (TextView)layout.findViewById(R.id.txt_absent_num);
		lateNumView = (TextView)layout.findViewById(R.id.txt_late_num);

		// タッチイベントを設定
		layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// View.inflate with this view as root returns this view, so the click listener
				// covers the whole widget. With no listener set, clicks are ignored.
				if (eventListener != null) {
					eventListener.onAttendClick();
				}
			}
		});
	}

	/**
	 * 出席連数をセット
	 * @param attend	出席数
	 * @param absent	欠席数
	 * @param late		遅刻数
	 */
	public void setCounts(String attend, String absent, String late)
	{
		// The counts arrive already formatted as strings. Every constructor runs initView first,
		// so the label fields are assigned before this is called.
		attendNumView.setText(attend);
		absentNumView.setText(absent);
		lateNumView.setText(late);
	}
	
	/**
	 * セルクリックイベントのセット
	 * @param listener
	 */
	public void setEventListener(AttendClickListener listener){		this.eventListener = listener;		}
}
