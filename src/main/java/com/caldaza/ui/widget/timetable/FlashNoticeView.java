/*
 * Shows a flash notice above the timetable, sliding its message in from beyond the right edge.
 * show builds the animation from the display width, stores the click listener and asks the
 * presenter's local database for the notice. Success is routed through the presenter's
 * onFlashNoticeLoaded and failure through onFlashNoticeError, each given a callback that leads to
 * showNotice. showNotice hides the progress bar, then either shows and animates the message or
 * hides the whole frame when the notice is null.
 */
package com.caldaza.ui.widget.timetable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.helper.presenter.TimetablePresenter;
import app.ui.binding.FlashNoticeBindingBase;
import app.ads.NoticeResponse;

public class FlashNoticeView extends FrameLayout {

    public FlashNoticeBindingBase binding;
    public NoticeClickListener listener;
    /**
     * Created in show and used by showNotice, so show has to run before a notice is displayed.
     */
    public TranslateAnimation animation;

    public interface NoticeClickListener {
        void onNoticeClick(NoticeResponse.FlashNotice notice);
    }

    public FlashNoticeView(Context context) {
        this(context, null);
    }

    public FlashNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = FlashNoticeBindingBase.inflate(LayoutInflater.from(context), this, true);
    }

    public void show(Activity activity, TimetablePresenter presenter, NoticeClickListener listener) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The text moves horizontally from an x offset of width + 10 to an offset of 50, relative
        // to its own position, with no vertical movement. On a 1080 px wide display it starts at
        // 1090. setFillAfter keeps it at the end offset after the one-second run.
        animation = new TranslateAnimation(width + 10, 50, 0, 0);
        animation.setDuration(1000);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        this.listener = listener;
        ValueCallback<NoticeResponse.FlashNotice> onNotice = this::showNotice;
        // On a load error, showNotice receives null, which hides the frame.
        ErrorCallback onError = e -> showNotice(null);
        presenter.localDb.loadFlashNotice(presenter.activity.getApplicationContext(), true,
                result -> presenter.onFlashNoticeLoaded(onNotice, result),
                error -> TimetablePresenter.onFlashNoticeError(onError, error));
    }

    public final void showNotice(final NoticeResponse.FlashNotice notice) {
        binding.progressBar.setVisibility(View.GONE);
        if (notice != null) {
            binding.rootFrame.setVisibility(View.VISIBLE);
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(notice.message);
            binding.messageText.startAnimation(animation);
            // The listener field is read at click time, so the listener stored by the most recent
            // show call is the one notified.
            binding.messageText.setOnClickListener(v -> {
                if (listener != null)
                {
                    listener.onNoticeClick(notice);
                }
            });
        }
        else
        {
            binding.rootFrame.setVisibility(View.GONE);
        }
    }
}
