package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Link span drawn in one color, and in another while it is pressed; TouchableMovementMethod sets
 * the pressed state.
 */
public abstract class TouchableSpan extends ClickableSpan {
  public final int normalTextColor;
  public final int pressedTextColor;
  public boolean pressed;

  public TouchableSpan(int normalTextColor, int pressedTextColor) {
    this.normalTextColor = normalTextColor;
    this.pressedTextColor = pressedTextColor;
  }

  /**
   * Only the flag is stored; the new color shows at the next redraw.
   */
  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // ClickableSpan sets the link color and an underline here; both are replaced right after.
    super.updateDrawState(ds);
    ds.setColor(pressed ? pressedTextColor : normalTextColor);
    // Callers that want an underline add an UnderlineSpan over the same range.
    ds.setUnderlineText(false);
  }
}
