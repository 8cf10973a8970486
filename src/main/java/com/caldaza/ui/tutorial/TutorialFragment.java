/*
 * Builds one tutorial page: the image taken from the arguments at the page's index, then Next and
 * Skip buttons. Both buttons pass their click to the host activity, which must implement
 * OnTutorialActionListener, or the cast fails when a button is clicked.
 */
package com.caldaza.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.caldaza.R;

/**
 * Fragment チュートリアルの1ページ。画像と「次へ」「スキップ」ボタンを表示する。
 */
public class TutorialFragment extends Fragment {

    /**
     * ボタンの操作を受け取る（チュートリアル画面が実装する）
     */
    public interface OnTutorialActionListener {
        void onNextClick();

        void onSkipClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page number and the image list come from the pager adapter's arguments.
        int page = getArguments().getInt("page");
        // page has to be a valid index into this array, or reading the image throws.
        int[] images = getArguments().getIntArray("key_tutorial_image");
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_tutorial, container, false);

        ImageView image = new ImageView(getContext());
        image.setImageResource(images[page]);
        // A height of 0 with weight 1 makes the image take up the height the two buttons leave
        // free.
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button nextButton = new Button(getContext());
        nextButton.setText("次へ");
        nextButton.setOnClickListener(v -> ((OnTutorialActionListener) getActivity()).onNextClick());
        layout.addView(nextButton);

        Button skipButton = new Button(getContext());
        skipButton.setText("スキップ");
        skipButton.setOnClickListener(v -> ((OnTutorialActionListener) getActivity()).onSkipClick());
        layout.addView(skipButton);
        return layout;
    }
}
