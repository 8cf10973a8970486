package web;

import com.caldaza.ui.customview.NestedScrollWebView;

/**
 * Scroll listener of a NestedScrollWebView that is told the scroll direction on every move.
 */
public interface WebViewScrollHandler extends NestedScrollWebView.OnScrollListener {
  /**
   * Called on every move; true means scrolling up, and WebViewScrollListener then shows the
   * toolbar.
   */
  void onScroll(boolean scrollUp);
}
