/*
 * A ScrollView that forwards every scroll position change to at most one registered listener,
 * passing itself with the new and previous offsets; the three constructors only pass their
 * arguments through to ScrollView.
 */
package com.caldaza.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView
{
	public interface ScrollListener
	{
		void onScrolled(ObservableScrollView view, int left, int top, int oldLeft, int oldTop);
	}
	public ScrollListener scrollListener = null;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is optional; with none set, the scroll has already been handled by the
        // superclass call above.
        if(scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
    }

	public void setOnScrollViewListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	public ObservableScrollView(Context context) {
        super(context);
    }

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
