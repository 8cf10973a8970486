/*
 * Drives a floating action menu. menuButton toggles a panel, a shadow and four action buttons that
 * slide horizontally by offsetX, and the expanded flag records whether the menu is open. setInit
 * must supply a positive offset before the menu button reacts; it also moves the four buttons
 * offsetX away at once. Choosing an action while a listener is set reports the matching MenuItem2
 * and then closes the menu; tapping the shadow or calling collapse closes it as well.
 */
package com.caldaza.ui.widget.course;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.caldaza.R;

public class CourseDetailOverlayView extends FrameLayout
{
	public enum MenuItem2
	{
		ATTEND,		// 出席カメラ
		SCHEDULE,	// 授業スケジュール起動
		CAMERA,		// カメラ機能起動
		MEMO,
	}
	
	public interface OverlayActionListener
	{
		void onAction(MenuItem2 menuItem);
	}

	public View menuPanel;			// メニューパネル
	public View shadowView;		// シャドウ
	public Button menuButton;		// メニューボタン
	public View presenceButton;	// 出欠ボタン
	public View scheduleButton;	// スケジュールボタン
	public View cameraButton;		// カメラボタン
	public View memoButton;		// メモボタン
	/**
	 * offsetX stays 0 until setInit, which keeps the menu button inert.
	 */
	public int offsetX;			// アニメ用のオフセットサイズ
	public boolean expanded;		// メニューが展開されている場合 true
	public OverlayActionListener	actionListener;

	public CourseDetailOverlayView(Context context) {
		super(context);

		// 初期化
		initView(context);
	}

	public CourseDetailOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 初期化
		initView(context);
	}

	public CourseDetailOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 初期化
		initView(context);
	}

	/**
	 * 各種UIを生成
	 */
	public final void initView(Context context)
	{
		// レイアウトを初期化
		View layout = View.inflate(context, R.layout.widget_course_overlay, this);

		// 各種UIを取得
		menuPanel = (View)layout.findViewById(R.id.panel_detailmenu_schroll);
		shadowView = (View)layout.findViewById(R.id.panel_detailmenu_shadow);
		menuButton = (Button)layout.findViewById(R.id.btn_select_menu);
		presenceButton = layout.findViewById(R.id.btn_presence);
		scheduleButton = layout.findViewById(R.id.btn_schedule);
		cameraButton = layout.findViewById(R.id.btn_camera);
		memoButton = layout.findViewById(R.id.btn_memo);
		
		// イベントを設定
		shadowView.setVisibility(View.GONE);
		// Tapping the dimmed area goes through collapse, which checks expanded first, so a tap
		// while the menu is closed does nothing.
		shadowView.setOnClickListener((v) -> collapse());
		
		// 既定のイベント設定
		menuPanel.setVisibility(View.GONE);
		menuButton.setOnClickListener((v) ->
		{
			if (offsetX <= 0) {																// オフセットがゼロの場合はイベントを処理しない
				return;
			}

			if (expanded)
			{
				hideMenu();	// 非表示処理
			}
			else
			{
				// アニメーション実行
				menuPanel.setVisibility(View.VISIBLE);
				shadowView.setVisibility(View.VISIBLE);
				// Opening rotates the button from 0 to 135 degrees over 500 ms. The slide-ins are
				// staggered from 300 to 600 ms, so the buttons arrive one after another.
				final ObjectAnimator anim = ObjectAnimator.ofFloat(menuButton, "rotation", new float[]{ 0f, 135f });
				anim.setDuration(500);
				anim.start();
				slideIn(presenceButton, 300);
				slideIn(scheduleButton, 400);
				slideIn(cameraButton, 500);
				slideIn(memoButton, 600);
			}
			
			// イベント判定
			expanded = !expanded;
		});

		// 各イベントを設定
		MenuItem2 attendItem = MenuItem2.ATTEND;
		// Each action button reports its item first, then closes with slower slide-outs (600 to
		// 1200 ms) than hideMenu uses. Without a listener, the tap does nothing and the menu stays
		// open.
		presenceButton.setOnClickListener((v) ->
		{
			if (actionListener != null)
			{
				actionListener.onAction(attendItem);

				// 展開状態をクローズする
				menuPanel.setVisibility(View.GONE);
				shadowView.setVisibility(View.GONE);
				rotateButton(menuButton);
				slideOut(presenceButton, 600);
				slideOut(scheduleButton, 800);
				slideOut(cameraButton, 1000);
				slideOut(memoButton, 1200);
				expanded = !expanded;		// イベント判定
			}
		});

		MenuItem2 scheduleItem = MenuItem2.SCHEDULE;
		scheduleButton.setOnClickListener((v) ->
		{
			if (actionListener != null)
			{
				actionListener.onAction(scheduleItem);

				// 展開状態をクローズする
				menuPanel.setVisibility(View.GONE);
				shadowView.setVisibility(View.GONE);
				rotateButton(menuButton);
				slideOut(presenceButton, 600);
				slideOut(scheduleButton, 800);
				slideOut(cameraButton, 1000);
				slideOut(memoButton, 1200);
				expanded = !expanded;		// イベント判定
			}
		});

		MenuItem2 cameraItem = MenuItem2.CAMERA;
		cameraButton.setOnClickListener((v) ->
		{
			if (actionListener != null) {
				actionListener.onAction(cameraItem);

				// 展開状態をクローズする
				menuPanel.setVisibility(View.GONE);
				shadowView.setVisibility(View.GONE);
				rotateButton(menuButton);
				slideOut(presenceButton, 600);
				slideOut(scheduleButton, 800);
				slideOut(cameraButton, 1000);
				slideOut(memoButton, 1200);
				expanded = !expanded;
			}
		});

		MenuItem2 memoItem = MenuItem2.MEMO;
		memoButton.setOnClickListener((v) ->
		{
			if (actionListener != null) {
				actionListener.onAction(memoItem);

				// 展開状態をクローズする
				menuPanel.setVisibility(View.GONE);
				shadowView.setVisibility(View.GONE);
				rotateButton(menuButton);
				slideOut(presenceButton, 600);
				slideOut(scheduleButton, 800);
				slideOut(cameraButton, 1000);
				slideOut(memoButton, 1200);
				expanded = !expanded;
			}
		});

		// 展開イベントの初期化
		offsetX = 0;
		// The menu starts closed, and with offsetX at 0 the menu button ignores taps until setInit
		// supplies an offset.
		expanded = false;
	}

	/**
	 * 展開ダイアログの展開状況を取得
	 * @return	展開中：true
	 */
	public boolean isExpanded() {	return expanded;	}

	/**
	 * メニューを閉じる
	 */
	public void collapse()
	{
		// The guard makes the close animations run, and expanded flip, only when the menu is
		// actually open.
		if (expanded)
		{
			hideMenu();
			expanded = !expanded;
		}
	}

	/**
	 * メニューの初期化
	 * @param offset
	 */
	public void setInit(int offset)
	{
		// offsetX is stored before the slides because slideOut reads it as the end position;
		// duration 0 places the buttons there at once. For example, setInit(200) leaves each
		// button at translationX 200.
		offsetX = offset;
		slideOut(presenceButton, 0);
		slideOut(scheduleButton, 0);
		slideOut(cameraButton, 0);
		slideOut(memoButton, 0);
	}
	public void setActionListener(OverlayActionListener listener){						actionListener = listener;						}	// 通知先のセット

	/**
	 * hideMenu leaves expanded unchanged; collapse and the menu button flip the flag themselves
	 * after calling it.
	 */
	public final void hideMenu()
	{
		// アニメーション実行
		menuPanel.setVisibility(View.GONE);
		shadowView.setVisibility(View.GONE);
		rotateButton(menuButton);
		slideOut(presenceButton, 300);
		slideOut(scheduleButton, 400);
		slideOut(cameraButton, 500);
		slideOut(memoButton, 600);
	}

	public final void rotateButton(final View view)
	{
		// Each close animates from 45 to -90 degrees, regardless of the 135 degrees reached when
		// opening.
		final ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", new float[]{ 45f, -90f });
		anim.setDuration(500);
		anim.start();
	}

	public final void slideOut(final View view, int duration)
	{
		// Runs from 0 to offsetX, so the view starts from translationX 0 before moving out. With
		// offsetX 200, it travels from 0 to 200.
		final ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", new float[]{ 0f, offsetX });
		anim.setDuration(duration);
		anim.start();
	}

	public final void slideIn(final View view, int duration)
	{
		// The reverse of slideOut: from offsetX back to 0, the shown position.
		final ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", new float[]{ offsetX, 0 });
		anim.setDuration(duration);
		anim.start();
	}
}
