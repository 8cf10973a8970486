/*
 * A FrameLayout with only the two-argument constructor, so layout XML can inflate it under this
 * name.
 */
package com.caldaza.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FrameWithShadow extends FrameLayout {
  public FrameWithShadow(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
