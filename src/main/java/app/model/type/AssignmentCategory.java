package app.model.type;

import android.content.Context;

import com.caldaza.R;

/**
 * 課題のカテゴリです。
 *
 * toInt() is the value the server stores and also the position in the category spinner of the
 * schedule edit screen, so the order of its entries must follow these numbers.
 */
public enum AssignmentCategory {

    /** レポート */
    REPORT,

    /** テスト */
    TEST,

    /** 宿題 */
    HOMEWORK,

    /** その他 */
    OTHER;

    /**
     * 値からカテゴリを取得する。
     *
     * @param value 値
     * @return カテゴリ 不明な値は{@link #OTHER}
     */
    public static AssignmentCategory valueOf(int value) {
        // 0 to 3 map to the four entries; any other value, such as -1 or 4, also gives OTHER, so
        // bad data never throws.
        switch (value) {
            case 0:
                return REPORT;
            case 1:
                return TEST;
            case 2:
                return HOMEWORK;
            case 3:
            default:
                return OTHER;
        }
    }

    /**
     * The inverse of valueOf(int): valueOf(c.toInt()) gives c back for every entry.
     */
    public int toInt() {
        switch (this) {
            case REPORT:
                return 0;
            case TEST:
                return 1;
            case HOMEWORK:
                return 2;
            case OTHER:
            default:
                return 3;
        }
    }

    public String toString(Context context) {
        int resId;
        switch (this) {
            case REPORT:
                resId = R.string.schedule_category_report;
                break;
            case TEST:
                resId = R.string.schedule_category_test;
                break;
            case HOMEWORK:
                resId = R.string.schedule_category_homework;
                break;
            case OTHER:
            default:
                resId = R.string.schedule_category_other;
                break;
        }
        // The text comes from string resources, so it follows the language of the given Context.
        return context.getString(resId);
    }
}
