/*
 * A horizontal, centered RadioGroup that shows one dot per page. setCount rebuilds the dots and
 * checks the first one, and setCurrentPosition checks a single dot after clamping the position
 * into range. RadioGroup keeps at most one child checked, so checking a new dot clears the old
 * one.
 */
package com.caldaza.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caldaza.R;

public class ViewPagerIndicator extends RadioGroup {

    /**
     * Kept in sync with the number of child buttons by setCount; setCurrentPosition clamps against
     * it.
     */
    public int count;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 横に並べる
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // With focus and clicks disabled, only setCurrentPosition can change the checked dot.
            radioButton.setFocusable(false);
            radioButton.setClickable(false);
            LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
            radioButton.setButtonDrawable(R.drawable.selector_viewpager_indicator);
            int margin = (int) getResources().getDimension(R.dimen.dp_4);  //4dp
            layoutParams.rightMargin = layoutParams.leftMargin = margin;
            radioButton.setLayoutParams(layoutParams);
            addView(radioButton);
        }
        // -1 is clamped to 0, so after a rebuild the first dot is checked whenever count > 0.
        setCurrentPosition(-1);
    }

    public void setCurrentPosition(int position) {
        // With count 3, position 5 becomes 2 and -1 becomes 0. With count 0, position ends at -1
        // and nothing is checked, which also avoids getChildAt returning null.
        if (position >= count) {
            position = count - 1;
        }
        if (position < 0) {
            if (count > 0) {
                position = 0;
            } else {
                position = -1;
            }
        }
        if (position >= 0 && position < count) {
            ((RadioButton) getChildAt(position)).setChecked(true);
        }
    }

}
