/*
 * Turns a plain string into styled, tappable text by wrapping chosen substrings in TouchableSpan
 * instances on a SpannableStringBuilder, then installing TouchableMovementMethod so touches reach
 * those spans. Each span's onClick reads one of the four public listener fields only at tap time,
 * so a listener can be assigned before or after the text is set. setOneLink wires only the first
 * listener. setFourLinks wires all four, underlines each link, and gives the second and fourth an
 * absolute text size.
 */
package com.caldaza.ui.customview;

import span.TouchableMovementMethod;
import span.TouchableSpan;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * テキスト中の指定した文字列にリンクを設定できるカスタムビューです。
 */
public class TextWithLink extends AppCompatTextView {

    public interface OnLinkTapListener {
        void onTap();
    }

    /**
     * Read lazily inside each span's onClick; while a field is null, taps on its link are ignored.
     */
    public OnLinkTapListener firstLinkListener;
    public OnLinkTapListener secondLinkListener;
    public OnLinkTapListener thirdLinkListener;
    public OnLinkTapListener fourthLinkListener;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性
     */
    public TextWithLink(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * text中の指定したリンクにリスナをセットします。
     * @param text リンクをセットしたいテキスト
     * @param firstText リンクさせる string
     * @param linkColor リンクの文字色
     * @param pressColor リンク押下時の文字色
     */
    public final void setOneLink(String text, final String firstText, int linkColor, int pressColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // The range runs from the first occurrence to the end of the last one. For text "a b a"
        // and firstText "a", the start is 0 and the end is 4 + 1 = 5, so the whole string is
        // linked. If firstText is absent, both indexes come from -1, and setSpan rejects the
        // negative start with an exception.
        int indexOfFirstText = text.indexOf(firstText);
        int lastIndexOfFirstText = text.lastIndexOf(firstText) + firstText.length();
        spannableStringBuilder.setSpan(new TouchableSpan(linkColor, pressColor) {
            @Override
            public final void onClick(View widget) {
                if (firstLinkListener != null) {
                    firstLinkListener.onTap();
                }
            }
        }, indexOfFirstText, lastIndexOfFirstText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 指定したテキストを表示
        super.setText(spannableStringBuilder);
        // Without this movement method, touch events are not routed to the spans, so no onClick
        // would ever fire; it is set after the text so it applies to the new spans.
        setMovementMethod(TouchableMovementMethod.getInstance());
    }

    /**
     * text中の指定したリンクにリスナをセットします。
     * @param text リンクをセットしたいテキスト
     * @param firstText 1つ目にリンクさせる string
     * @param secondText 2つ目にリンクさせる string
     * @param thirdText 3つ目にリンクさせる string
     * @param fourthText 4つ目にリンクさせる string
     * @param linkColor リンクの文字色
     * @param pressColor リンク押下時の文字色
     */
    public final void setFourLinks(String text, final String firstText, final String secondText, final String thirdText, final String fourthText, int textSize, int linkColor, int pressColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // 1つ目のリンク
        int indexOfFirstText = text.indexOf(firstText);
        int lastIndexOfFirstText = text.lastIndexOf(firstText) + firstText.length();
        spannableStringBuilder.setSpan(new TouchableSpan(linkColor, pressColor) {
            @Override
            public final void onClick(View widget) {
                if (firstLinkListener != null) {
                    firstLinkListener.onTap();
                }
            }
        }, indexOfFirstText, lastIndexOfFirstText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Underlining is added only here and in setFourLinks; setOneLink shows color alone.
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOfFirstText, lastIndexOfFirstText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 2つ目のリンク(前後1文字を除いてリンクにし、全体の文字サイズを変更)
        int indexOfSecondText = text.indexOf(secondText);
        int lastIndexOfSecondText = text.lastIndexOf(secondText) + secondText.length();
        TouchableSpan listener = new TouchableSpan(linkColor, pressColor) {
            @Override
            public void onClick(View widget) {
                if (secondLinkListener != null) {
                    secondLinkListener.onTap();
                }
            }
        };
        // The tappable and underlined range trims one character from each end. For "[Terms]" found
        // at index 10, the span covers 11..16, which is "Terms", while the size span at the
        // next-but-one line covers 10..17 including the brackets. secondText therefore needs at
        // least two characters.
        spannableStringBuilder.setSpan(listener, indexOfSecondText + 1, lastIndexOfSecondText - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOfSecondText + 1, lastIndexOfSecondText - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The single-int AbsoluteSizeSpan constructor treats textSize as pixels, not sp.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textSize), indexOfSecondText, lastIndexOfSecondText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 3つ目のリンク
        int indexOfThirdText = text.indexOf(thirdText);
        int lastIndexOfThirdText = text.lastIndexOf(thirdText) + thirdText.length();
        spannableStringBuilder.setSpan(new TouchableSpan(linkColor, pressColor) {
            @Override
            public final void onClick(View widget) {
                if (thirdLinkListener != null) {
                    thirdLinkListener.onTap();
                }
            }
        }, indexOfThirdText, lastIndexOfThirdText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOfThirdText, lastIndexOfThirdText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 4つ目のリンク(前後1文字を除いてリンクにし、全体の文字サイズを変更)
        int indexOfFourthText = text.indexOf(fourthText);
        int lastIndexOfFourthText = text.lastIndexOf(fourthText) + fourthText.length();
        TouchableSpan listener2 = new TouchableSpan(linkColor, pressColor) {
            @Override
            public void onClick(View widget) {
                if (fourthLinkListener != null) {
                    fourthLinkListener.onTap();
                }
            }
        };
        // Same one-character trim as the second link; the size span again covers the full match,
        // including its outer characters.
        spannableStringBuilder.setSpan(listener2, indexOfFourthText + 1, lastIndexOfFourthText - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOfFourthText + 1, lastIndexOfFourthText - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textSize), indexOfFourthText, lastIndexOfFourthText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 指定したテキストを表示
        super.setText(spannableStringBuilder);
        setMovementMethod(TouchableMovementMethod.getInstance());
    }

    /**
     * Assigns only firstLinkListener; the other three are set through their public fields.
     */
    public void setOnLinkTapListener(OnLinkTapListener listener) {
        this.firstLinkListener = listener;
    }
}
