/*
 * A button that treats its rounded corners as outside its touch area. On a press it finds whether
 * the touch lies in one of the four r-by-r corner squares, and then whether it lies within that
 * corner's quarter circle. A press that misses the arc is consumed without reaching the button.
 * The radius comes from the CornerView attributes at inflation or from setRadius, and is read
 * again on each press.
 */
package com.caldaza.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.caldaza.R;

public class ButtonConner extends AppCompatButton {

  public float radius;

  public ButtonConner(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // Index 1 of the CornerView array is read as a pixel dimension and defaults to 0 when the
    // attribute is absent.
    TypedArray typedArray = context.obtainStyledAttributes(
      attrs,
      R.styleable.CornerView,
      0,
      0
    );
    radius = 0;
    if (typedArray != null) {
      radius = typedArray.getDimension(1, 0);
      typedArray.recycle();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Only the press is filtered; move, up and other actions always reach the superclass
    // unchanged.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      boolean isValid = false;
      float touchX = event.getX();
      float touchY = event.getY();
      // With r = 0 every corner Rect is empty, contains is false, and each press passes through.
      // Example: radius 12.6 px gives r = 13, so on a 100x40 button topRight is (87,0,100,13).
      int r       = Math.round(radius);
      int w       = this.getWidth();
      int h       = this.getHeight();
      Rect topLeft    = new Rect(0, 0, r, r);
      Rect topRight   = new Rect(w - r, 0, w, r);
      Rect bottomRight= new Rect(w - r, h - r, w, h);
      Rect bottomLeft = new Rect(0, h - r, r, h);
      // Touches inside a corner square but outside its rounded arc are swallowed
      if (topLeft.contains(Math.round(touchX), Math.round(touchY))) {
        // The test is a distance check against the circle centred at (r,r). With r = 10, a touch
        // at (2,2) gives 64+64 = 128 > 100 and is swallowed; a touch at (5,5) gives 50 and passes.
        if (Math.pow((touchX - r), 2) + Math.pow((touchY - r), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else if (topRight.contains(Math.round(touchX), Math.round(touchY))) {
        if (Math.pow((touchX - (w - r)), 2) + Math.pow((touchY - r), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else if (bottomRight.contains(Math.round(touchX), Math.round(touchY))) {
        if (Math.pow((touchX - (w - r)), 2) + Math.pow((touchY - (h - r)), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else if (bottomLeft.contains(Math.round(touchX), Math.round(touchY))) {
        if (Math.pow((touchX - r), 2) + Math.pow((touchY - (h - r)), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else
        isValid = true;
      // Returning true consumes the press without calling the superclass, so the button gets no
      // down event for it.
      return isValid ? super.onTouchEvent(event) : true;
    }

    return super.onTouchEvent(event);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  /**
   * There is no redraw or relayout here; the new radius applies from the next press.
   */
  public void setRadius(float radius) {
    this.radius = radius;
  }
}
