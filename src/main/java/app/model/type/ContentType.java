/*
 * Names the tab-bar screens and converts each to and from a three-digit code kept in the CONST_
 * fields: as a String through value and toString, and as an int through toInt. A null, empty or
 * unknown code selects NONE.
 */
package app.model.type;

/**
 * タブバーで表示する画面のタイプです。
 *
 */
public enum ContentType {

    /** タイムテーブル */
    TIME_TABLE,

    /** イベント */
    EVENT,

    /** マイ画面 */
    MY_PAGE,

    /** 指定なし */
    NONE;

    /**
     * These strings are the single source for all three conversions, so changing one changes both
     * the string and the int form. toInt relies on each of them parsing as an integer.
     */
    public static final String CONST_TIME_TABLE = "100";
    public static final String CONST_MY_PAGE = "300";
    public static final String CONST_NONE = "999";
    public static final String CONST_EVENT = "200";

    /**
     * 指定画面からタブタイプを取得する。
     *
     * @param value 指定画面
     * @return タブタイプ 指定が無い場合は{@link #NONE}
     */
    public static ContentType value(String value) {
        // The explicit null check is needed because a string switch on null throws
        // NullPointerException.
        if (value == null || value.length() == 0) {
            return NONE;
        }

        ContentType type;
        switch (value) {
            case CONST_EVENT:
                type = EVENT;
                break;
            case CONST_MY_PAGE:
                type = MY_PAGE;
                break;
            case CONST_TIME_TABLE:
                type = TIME_TABLE;
                break;
            case CONST_NONE:
            default:
                type = NONE;
                break;
        }
        return type;
    }

    /**
     * Parses the constant on each call; for example, TIME_TABLE gives 100 and NONE gives 999.
     */
    public int toInt() {
        int number;
        switch (this) {
            case TIME_TABLE:
                number = Integer.parseInt(CONST_TIME_TABLE);
                break;
            case EVENT:
                number = Integer.parseInt(CONST_EVENT);
                break;
            case MY_PAGE:
                number = Integer.parseInt(CONST_MY_PAGE);
                break;
            case NONE:
            default:
                number = Integer.parseInt(CONST_NONE);
                break;
        }
        return number;
    }

    @Override
    public String toString() {
        String kind;
        switch (this) {
            case TIME_TABLE:
                kind = CONST_TIME_TABLE;
                break;
            case EVENT:
                kind = CONST_EVENT;
                break;
            case MY_PAGE:
                kind = CONST_MY_PAGE;
                break;
            case NONE:
            default:
                kind = CONST_NONE;
                break;
        }
        return kind;
    }
}
