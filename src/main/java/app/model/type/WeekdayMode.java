/*
 * Names the three timetable weekday ranges and maps each to a stored mode code through valueOf and
 * toInt, and to a day count through toNum.
 */
package app.model.type;

/**
 * タイムテーブルの曜日表示モードです。
 *
 */
public enum WeekdayMode {

    /** 月曜～金曜 */
    WEEKDAY,

    /** 月曜～土曜 */
    WEEKDAY_SAT,

    /** 月曜～日曜 */
    WEEKDAY_SAT_SUN;

    /**
     * 指定モードから曜日表示モードを取得する。
     *
     * @param mode 指定モード
     * @return 曜日表示モード 指定が無い場合は月曜～金曜
     */
    static public WeekdayMode valueOf(int mode) {
        // Codes 0, 1 and 2 round-trip with toInt. Any other code, such as 3 or -1, gives WEEKDAY.
        switch (mode) {
            case 1:
                return WEEKDAY_SAT;
            case 2:
                return WEEKDAY_SAT_SUN;
            default:
                return WEEKDAY;
        }
    }

    public int toInt() {
        int mode;
        switch (this) {
            case WEEKDAY:
                mode = 0;
                break;
            case WEEKDAY_SAT:
                mode = 1;
                break;
            case WEEKDAY_SAT_SUN:
                mode = 2;
                break;
            default:
                mode = 0;
                break;
        }
        return mode;
    }

    /**
     * Counts the days shown starting from Monday: 5 through Friday, 6 through Saturday and 7
     * through Sunday, which is toInt() + 5 for each constant.
     */
    public int toNum() {
        int num;
        switch (this) {
            case WEEKDAY:
                num = 5;
                break;
            case WEEKDAY_SAT:
                num = 6;
                break;
            case WEEKDAY_SAT_SUN:
                num = 7;
                break;
            default:
                num = 5;
                break;
        }
        return num;
    }
}
