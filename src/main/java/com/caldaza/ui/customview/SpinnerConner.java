/*
 * A spinner that consumes presses inside one of its four r-by-r corner squares but outside that
 * corner's quarter circle. Presses elsewhere, all non-press events, and every event when the
 * radius is 0 go to the superclass. The radius is read once from the CornerView attributes at
 * inflation, and there is no setter.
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
import androidx.appcompat.widget.AppCompatSpinner;

import com.caldaza.R;

public class SpinnerConner extends AppCompatSpinner {

  /**
   * A pixel dimension from index 1 of CornerView, defaulting to 0. It stays 0 if the array is
   * null.
   */
  public float radius;

  public SpinnerConner(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(
      attrs,
      R.styleable.CornerView,
      0,
      0
    );

    if (typedArray != null) {
      radius = typedArray.getDimension(1, 0);
      typedArray.recycle();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // A zero radius skips the geometry, and every event reaches the spinner unchanged.
    if (event.getAction() == MotionEvent.ACTION_DOWN && radius != 0f) {
      boolean isValid = false;
      float   touchX  = event.getX();
      float   touchY  = event.getY();
      int     r       = Math.round(radius);
      int     w       = this.getWidth();
      int     h       = this.getHeight();
      // Example: radius 8.4 px gives r = 8, so on a 120x48 spinner bottomRight is (112,40,120,48),
      // centred on (112,40) for the arc test.
      Rect      topLeft    = new Rect(0, 0, r, r);
      Rect      topRight   = new Rect(w - r, 0, w, r);
      Rect      bottomRight= new Rect(w - r, h - r, w, h);
      Rect      bottomLeft = new Rect(0, h - r, r, h);
      // Touches inside a corner square but outside its rounded arc are swallowed
      if (topLeft.contains(Math.round(touchX), Math.round(touchY))) {
        if (Math.pow((touchX - r), 2) + Math.pow((touchY - r), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else if (topRight.contains(Math.round(touchX), Math.round(touchY))) {
        if (Math.pow((touchX - (w - r)), 2) + Math.pow((touchY - r), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else if (bottomRight.contains(Math.round(touchX), Math.round(touchY))) {
        // A touch at (119,47) gives 49+49 = 98 > 64, so it is swallowed. A touch at (116,44) gives
        // 16+16 = 32 and opens the spinner as usual.
        if (Math.pow((touchX - (w - r)), 2) + Math.pow((touchY - (h - r)), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else if (bottomLeft.contains(Math.round(touchX), Math.round(touchY))) {
        if (Math.pow((touchX - r), 2) + Math.pow((touchY - (h - r)), 2) <= Math.pow(r, 2))
          isValid = true;
      }
      else
        isValid = true;
      // Returning true consumes the press without calling the superclass.
      return isValid ? super.onTouchEvent(event) : true;
    }

    return super.onTouchEvent(event);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
