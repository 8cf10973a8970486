/*
 * A WebView that acts as a nested scrolling child. On each vertical drag it offers the movement to
 * the nested scrolling parent first, lets the WebView scroll with what remains, and then reports
 * the scrolled and unscrolled amounts back. All nested-scroll calls go through one
 * NestedScrollingChildHelper with touch type 0. The parent may move this view during a drag, so
 * the total shift is kept in scrollOffsetY and applied to a copy of each event. Each move also
 * reports the scroll direction to the listener.
 */
package com.caldaza.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import web.WebViewScrollHandler;

/**
 * Dispatch nested scroll properly in WebView
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
  /**
   * This must be a WebViewScrollHandler and must be set before the first drag, because each move
   * casts it and calls onScroll.
   */
  public OnScrollListener scrollListener;
  /**
   * The helper fills this with the view's shift in the window, [x, y]. scrollConsumed receives the
   * parent's consumed [dx, dy].
   */
  public final int[] scrollOffset  = new int[2];
  public final int[] scrollConsumed = new int[2];
  /**
   * The raw Y of the previous event, before the copy is offset, adjusted by any shift of the view.
   */
  public int lastY;
  public int scrollOffsetY;
  /**
   * Remembered so that a move with a deltaY of 0 reports the previous direction again.
   */
  public boolean lastScrollUp = false;

  public final NestedScrollingChildHelper nestedHelper;

  public NestedScrollWebView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, android.R.attr.webViewStyle);
    (nestedHelper = new NestedScrollingChildHelper(this)).setNestedScrollingEnabled(true);
  }

  @Override
  public final boolean hasNestedScrollingParent() {
    return nestedHelper.hasNestedScrollingParent(0);
  }

  @Override
  public final boolean isNestedScrollingEnabled() {
    return nestedHelper.isNestedScrollingEnabled();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    boolean isDispatchNestedScrollSuccess = false;
    // The copy is offset, so the caller's event is left untouched.
    final MotionEvent nestedEvent = MotionEvent.obtain(event);
    /**
     * Support nested scroll
     */
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN)
      scrollOffsetY = 0;

    // Read before the offset, so it is in the view's current, unshifted coordinates.
    int eventY = (int) nestedEvent.getY();
    nestedEvent.offsetLocation(0, scrollOffsetY);

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        isDispatchNestedScrollSuccess = super.onTouchEvent(nestedEvent);
        lastY = eventY;
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        break;
      case MotionEvent.ACTION_MOVE:
        // Positive when the finger moves up. Example: lastY 500 and eventY 480 give deltaY 20.
        int deltaY = lastY - eventY;
        lastY = eventY;
        // NestedPreScroll
        if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
          // Only what the parent left is scrolled here. If the parent consumed 15 of 20, deltaY is
          // 5. lastY is corrected by the view's own shift so that the next delta is not inflated
          // by that movement.
          deltaY -= scrollConsumed[1];
          lastY = eventY - scrollOffset[1];
          nestedEvent.offsetLocation(0, -scrollOffset[1]);
          scrollOffsetY += scrollOffset[1];
        }
        // Actual scroll op
        int oldScrollY = getScrollY();
        isDispatchNestedScrollSuccess = super.onTouchEvent(nestedEvent);
        // The WebView's own scroll is measured as the change in getScrollY across its touch
        // handling.
        int scrolledY = getScrollY() - oldScrollY;
        // NestedScroll
        if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, scrollOffset)) {
          nestedEvent.offsetLocation(0, scrollOffset[1]);
          scrollOffsetY += scrollOffset[1];
          lastY -= scrollOffset[1];
        }
        // A negative deltaY, with the finger moving down, counts as scrolling up, and onScroll
        // receives true.
        if (deltaY < 0)
          lastScrollUp = true;
        else if (deltaY > 0)
          lastScrollUp = false;
        if (deltaY != 0)
          ((WebViewScrollHandler) scrollListener).onScroll(deltaY < 0);
        else
          ((WebViewScrollHandler) scrollListener).onScroll(lastScrollUp);
        break;
      case MotionEvent.ACTION_UP:
      // Both UP and CANCEL end the nested scroll, so the parent is not left in a scrolling state.
      case MotionEvent.ACTION_CANCEL:
        isDispatchNestedScrollSuccess = super.onTouchEvent(nestedEvent);
        stopNestedScroll();
        break;
      // Other actions, such as secondary pointers, are not passed to the WebView and return false.
      default:
        break;
    }
    return isDispatchNestedScrollSuccess;
  }

  @Override
  public final boolean startNestedScroll(int axes) {
    return nestedHelper.startNestedScroll(axes, 0);
  }

  @Override
  public final void stopNestedScroll() {
    nestedHelper.stopNestedScroll(0);
  }

  /**
   * Flings are delegated but never dispatched from onTouchEvent.
   */
  @Override
  public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
  }

  @Override
  public final boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
    return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable  int[] offsetInWindow) {
    return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    nestedHelper.setNestedScrollingEnabled(enabled);
  }

  public void setOnScrollListener(OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  /**
   * It has no methods. Moves use it only through the cast to WebViewScrollHandler.
   */
  public interface OnScrollListener {
  }
}
