/*
 * Names the three attendance states and converts them to and from the lowercase strings present,
 * absent and tardy, and to an int resource id. The SerializedName annotations give Gson the same
 * strings that toString and stringValueOf use, so JSON and manual conversion agree.
 */
package app.model.type;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 出席ステータスです。
 *
 */
public enum AttendanceStatus {

    @SerializedName("present")
    PRESENT,
    @SerializedName("absent")
    ABSENT,
    @SerializedName("tardy")
    TARDY;

    /**
     * Any string other than the three names maps to PRESENT; for example, "late" gives PRESENT. A
     * null argument throws NullPointerException from the string switch.
     */
    public static AttendanceStatus stringValueOf(String stringValue) {
        AttendanceStatus status;
        switch (stringValue) {
            case "present":
                status = PRESENT;
                break;
            case "absent":
                status = ABSENT;
                break;
            case "tardy":
                status = TARDY;
                break;
            default:
                status = PRESENT;
        }
        return status;
    }

    public int toRes(Context context) {
        int resId;
        switch (this) {
            case PRESENT:
                resId = 2131231261;
                break;
            case ABSENT:
                resId = 2131231258;
                break;
            case TARDY:
                resId = 2131231296;
                break;
            default:
                resId = 2131231261;
        }
        return resId;
    }

    @Override
    public String toString() {
        String str;
        switch (this) {
            case PRESENT:
                str = "present";
                break;
            case ABSENT:
                str = "absent";
                break;
            case TARDY:
                str = "tardy";
                break;
            default:
                str = "present";
                break;
        }
        return str;
    }
}
