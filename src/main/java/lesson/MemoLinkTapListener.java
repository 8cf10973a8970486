package lesson;

import com.caldaza.ui.customview.ClickableLinksTextView;

/**
 * Link-tap listener of a memo text; type tells the screen for the tap log: 0 course detail memo,
 * 1 course detail schedule memo, other values a schedule memo.
 */
public class MemoLinkTapListener implements ClickableLinksTextView.OnLinkTapListener {
  /**
   * The type is final, so a listener serves one screen. Another memo type needs a new listener.
   */
  public final int type;

  public MemoLinkTapListener(int type) {
    this.type = type;
  }
}
