/*
 * A radio button that consumes presses falling in a rounded corner square but outside its arc, on
 * one side only. With roundTop the two top corners are checked; otherwise, with roundBottom, the
 * two bottom corners are. roundTop wins when both are set. A radius of 0 skips the check, and all
 * three values are read once from the CornerView attributes at inflation.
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
import androidx.appcompat.widget.AppCompatRadioButton;

import com.caldaza.R;

public class RadioButtonConner extends AppCompatRadioButton {

  public float radius;
  /**
   * Read from indices 2 (top) and 0 (bottom) of CornerView, both defaulting to false. If the array
   * is null, all three fields stay at 0 and false.
   */
  public boolean roundTop, roundBottom;

  public RadioButtonConner(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(
      attrs,
      R.styleable.CornerView,
      0,
      0
    );

    if (typedArray != null) {
      radius = typedArray.getDimension(1, 0);
      roundTop = typedArray.getBoolean(2, false);
      roundBottom = typedArray.getBoolean(0, false);
      typedArray.recycle();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Only a press with a nonzero radius is tested; all other events reach the superclass
    // directly.
    if (event.getAction() == MotionEvent.ACTION_DOWN && radius != 0f) {
      boolean isValid = false;
      float   touchX  = event.getX();
      float   touchY  = event.getY();
      int     r       = Math.round(radius);
      int     w       = this.getWidth();
      int     h       = this.getHeight();
      Rect      topLeft    = new Rect(0, 0, r, r);
      Rect      topRight   = new Rect(w - r, 0, w, r);
      Rect      bottomRight= new Rect(w - r, h - r, w, h);
      Rect      bottomLeft = new Rect(0, h - r, r, h);
      // Only the rounded side (top or bottom) swallows touches outside its arcs
      if (roundTop) {
        if (topLeft.contains(Math.round(touchX), Math.round(touchY))) {
          if (Math.pow((touchX - r), 2) + Math.pow((touchY - r), 2) <= Math.pow(r, 2))
            isValid = true;
        }
        else if (topRight.contains(Math.round(touchX), Math.round(touchY))) {
          if (Math.pow((touchX - (w - r)), 2) + Math.pow((touchY - r), 2) <= Math.pow(r, 2))
            isValid = true;
        }
        else
          isValid = true;
      }
      else if (roundBottom) {
        if (bottomRight.contains(Math.round(touchX), Math.round(touchY))) {
          if (Math.pow((touchX - (w - r)), 2) + Math.pow((touchY - (h - r)), 2) <= Math.pow(r, 2))
            isValid = true;
        }
        else if (bottomLeft.contains(Math.round(touchX), Math.round(touchY))) {
          if (Math.pow((touchX - r), 2) + Math.pow((touchY - (h - r)), 2) <= Math.pow(r, 2))
            isValid = true;
        }
        else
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
