/*
 * A GridLayout that draws lines along all four edges of every child, after the children are drawn
 * so the lines sit on top. Edges on the grid's outer boundary use outerWidth, and edges facing
 * another cell use innerWidth. A child's place is taken only from its index and the column count,
 * assuming children fill the grid row by row, one cell each. One shared Paint is reused, and its
 * stroke width is set before every line.
 */
package com.caldaza.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldaza.R;

public class GridLayoutBorder extends GridLayout {
  public Paint paint;
  /**
   * innerWidth is always half of outerWidth; an outer width of 4 px gives inner lines of 2 px.
   */
  public float outerWidth, innerWidth;

  public GridLayoutBorder(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(
      attrs,
      R.styleable.GridLayoutBorder,
      0,
      0
    );
    // Index 1 of the GridLayoutBorder array is the outer line width, defaulting to 0. Index 0 is
    // the line colour, defaulting to the transparent colour resource.
    outerWidth = typedArray.getDimension(1, 0);
    int linesColor = typedArray.getColor(
      0,
      context.getColor(R.color.transparent)
    );
    typedArray.recycle();
    innerWidth = outerWidth / 2;

    paint = new Paint();
    paint.setColor(linesColor);
    paint.setStrokeWidth(innerWidth);
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    int columnCount = getColumnCount();

    // Example with 3 columns and 7 children: indices 0 to 2 form the top row, and 4 to 6 are the
    // bottom row because i > 7-1-3 = 3. Index 3 is only a middle-row cell.
    for (int i = 0; i <= getChildCount() - 1; i++) {
      View child = getChildAt(i);
      if (i < columnCount) {
        paint.setStrokeWidth(outerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getTop(),
          child.getRight(),
          child.getTop(),
          paint
        );
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getBottom(),
          child.getRight(),
          child.getBottom(),
          paint
        );
        // A one-row grid puts a child in both the top and bottom rows. Both its horizontal edges
        // are then drawn once thick and once thin, in the same colour, so the thicker stroke stays
        // visible.
        if (i > getChildCount() - 1 - columnCount) {
          paint.setStrokeWidth(innerWidth);
          canvas.drawLine(
            child.getLeft(),
            child.getTop(),
            child.getRight(),
            child.getTop(),
            paint
          );
          paint.setStrokeWidth(outerWidth);
          canvas.drawLine(
            child.getLeft(),
            child.getBottom(),
            child.getRight(),
            child.getBottom(),
            paint
          );
        }
      }
      else if (i > getChildCount() - 1 - columnCount) {
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getTop(),
          child.getRight(),
          child.getTop(),
          paint
        );
        paint.setStrokeWidth(outerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getBottom(),
          child.getRight(),
          child.getBottom(),
          paint
        );
      }
      else {
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getTop(),
          child.getRight(),
          child.getTop(),
          paint
        );
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getBottom(),
          child.getRight(),
          child.getBottom(),
          paint
        );
      }
      // This is the left column. In the 3-column example, indices 0, 3 and 6 are in it.
      if (i % columnCount == 0) {
        paint.setStrokeWidth(outerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getTop(),
          child.getLeft(),
          child.getBottom(),
          paint
        );
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getRight(),
          child.getTop(),
          child.getRight(),
          child.getBottom(),
          paint
        );
        // In a one-column grid each child is in both the left and right columns, so both vertical
        // edges end up at the thicker width.
        if ((i + 1) % columnCount == 0) {
          paint.setStrokeWidth(innerWidth);
          canvas.drawLine(
            child.getLeft(),
            child.getTop(),
            child.getLeft(),
            child.getBottom(),
            paint
          );
          paint.setStrokeWidth(outerWidth);
          canvas.drawLine(
            child.getRight(),
            child.getTop(),
            child.getRight(),
            child.getBottom(),
            paint
          );
        }
      }
      else if ((i + 1) % columnCount == 0) {
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getTop(),
          child.getLeft(),
          child.getBottom(),
          paint
        );
        paint.setStrokeWidth(outerWidth);
        canvas.drawLine(
          child.getRight(),
          child.getTop(),
          child.getRight(),
          child.getBottom(),
          paint
        );
      }
      else {
        // These are interior columns, with thin lines on both vertical edges.
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getLeft(),
          child.getTop(),
          child.getLeft(),
          child.getBottom(),
          paint
        );
        paint.setStrokeWidth(innerWidth);
        canvas.drawLine(
          child.getRight(),
          child.getTop(),
          child.getRight(),
          child.getBottom(),
          paint
        );
      }
    }
  }
}
