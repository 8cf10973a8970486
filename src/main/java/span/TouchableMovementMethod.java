/*
 * Tracks one pressed TouchableSpan through a touch gesture. Down finds the span under the finger,
 * presses it and selects its text; a move onto other text unpresses it and clears the selection;
 * any other action unpresses it, passes the event to LinkMovementMethod so a release can fire the
 * click, and clears. findSpan maps touch coordinates to a text offset.
 */
package span;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that marks the TouchableSpan under the finger as pressed until the finger
 * lifts or leaves it.
 */
public class TouchableMovementMethod extends LinkMovementMethod {
  public static TouchableMovementMethod instance;
  public TouchableSpan pressedSpan;

  /**
   * Lazily creates one shared instance, so the pressedSpan field is shared by every TextView that
   * uses it.
   */
  public static MovementMethod getInstance() {
    if (instance == null) {
      instance = new TouchableMovementMethod();
    }
    return instance;
  }

  @Override
  public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      pressedSpan = findSpan(textView, spannable, event);
      if (pressedSpan != null) {
        pressedSpan.setPressed(true);
        Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
      }
    } else if (action == MotionEvent.ACTION_MOVE) {
      TouchableSpan touchedSpan = findSpan(textView, spannable, event);
      if (pressedSpan != null && touchedSpan != pressedSpan) {
        pressedSpan.setPressed(false);
        pressedSpan = null;
        Selection.removeSelection(spannable);
      }
    } else {
      if (pressedSpan != null) {
        pressedSpan.setPressed(false);
        // Only a gesture that still has a pressed span reaches super, so lifting after sliding off
        // the span never clicks.
        super.onTouchEvent(textView, spannable, event);
      }
      pressedSpan = null;
      Selection.removeSelection(spannable);
    }
    return true;
  }

  public final TouchableSpan findSpan(TextView textView, Spannable spannable, MotionEvent event) {
    // Turns view coordinates into layout coordinates by removing the padding and adding the scroll
    // offset.
    int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
    int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
    int line = textView.getLayout().getLineForVertical(y);
    int offset = textView.getLayout().getOffsetForHorizontal(line, x);
    TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
    // Where spans overlap at the offset, the first one returned is used.
    return spans.length > 0 ? spans[0] : null;
  }
}
