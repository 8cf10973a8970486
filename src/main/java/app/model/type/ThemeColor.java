/*
 * Names the twelve theme colors and converts between them and a stored int code, a resolved color
 * value and an int resource id. valueOf maps code n to the constant declared at position n,
 * counting BLUE as 0, so reordering the constants would not change valueOf but would break that
 * alignment. Every method sends unknown input, or its default branch, to BLUE. The codes therefore
 * have no separate value for an unset color.
 */
package app.model.type;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.caldaza.R;

/**
 * テーマカラーです。
 *
 */
public enum ThemeColor {

    /** ブルー */
    BLUE,

    /** 空色 */
    SKY_BLUE,

    /** シアン */
    CYAN,

    /** ネイビー */
    NAVY,

    /** 紫色 */
    PURPLE,

    /** ピンク */
    PINK,

    /** 赤 */
    RED,

    /** オレンジ */
    ORANGE,

    /** 黄色 */
    YELLOW,

    /** 黄緑色 */
    YELLOW_GREEN,

    /** 緑 */
    GREEN,

    /** 灰色 */
    GRAY;

    /**
     * 指定色からテーマカラーを取得する。
     *
     * @param color 指定色
     * @return テーマカラー 指定が無い場合は青
     */
    static public ThemeColor valueOf(int color) {
        // Codes 1 to 11 follow declaration order; for example, 6 gives RED, the seventh constant.
        // Zero, negative values and 12 or more all give BLUE.
        switch (color) {
            case 1:
                return SKY_BLUE;
            case 2:
                return CYAN;
            case 3:
                return NAVY;
            case 4:
                return PURPLE;
            case 5:
                return PINK;
            case 6:
                return RED;
            case 7:
                return ORANGE;
            case 8:
                return YELLOW;
            case 9:
                return YELLOW_GREEN;
            case 10:
                return GREEN;
            case 11:
                return GRAY;
            default:
                return BLUE;
        }
    }

    /**
     * Returns a resolved ARGB color int rather than a resource id, despite the local variable's
     * name. ContextCompat.getColor resolves the value against the given context, so the result can
     * differ by context.
     */
    public int toColor(Context context) {
        int colorRes;
        switch (this) {
            case BLUE:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_default_blue);
                break;
            case SKY_BLUE:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_sky_blue);
                break;
            case CYAN:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_cyan);
                break;
            case NAVY:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_navy);
                break;
            case PURPLE:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_purple);
                break;
            case PINK:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_pink);
                break;
            case RED:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_red);
                break;
            case ORANGE:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_ogange);
                break;
            case YELLOW:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_yellow);
                break;
            case YELLOW_GREEN:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_yellowgreen);
                break;
            case GREEN:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_green);
                break;
            case GRAY:
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_gray);
                break;
            default:
                // Every constant has its own case, so this default is not reached while the list
                // is complete. It falls back to the same blue as valueOf.
                colorRes = ContextCompat.getColor(context, R.color.v500_pastel_default_blue);
                break;
        }
        return colorRes;
    }

    /**
     * Unlike toColor, this needs no Context and resolves nothing. It returns one fixed id per
     * color, with BLUE's id repeated in the default branch.
     */
    public int toRes() {
        int resId;
        switch (this) {
            case BLUE:
                resId = 2131231522;
                break;
            case SKY_BLUE:
                resId = 2131231531;
                break;
            case CYAN:
                resId = 2131231523;
                break;
            case NAVY:
                resId = 2131231526;
                break;
            case PURPLE:
                resId = 2131231529;
                break;
            case PINK:
                resId = 2131231528;
                break;
            case RED:
                resId = 2131231530;
                break;
            case ORANGE:
                resId = 2131231527;
                break;
            case YELLOW:
                resId = 2131231532;
                break;
            case YELLOW_GREEN:
                resId = 2131231533;
                break;
            case GREEN:
                resId = 2131231525;
                break;
            case GRAY:
                resId = 2131231524;
                break;
            default:
                resId = 2131231522;
                break;
        }
        return resId;
    }
}
