/*
 * Holds the parsed attendance response: a header plus a body that can carry one record, a list of
 * records and a summary of counts. The counts arrive as strings, and
 * CourseResponse.CourseAttendance turns them into integers.
 */
package app.model.response;

import app.model.ResponseHeader;
import app.model.type.AttendanceStatus;

import java.util.ArrayList;
import java.util.Date;

/**
 * 出席状況のモデルクラスです。
 *
 */
public class AttendanceResponse {

    /**
     * CourseAttendance parses each count with Integer.parseInt, so each must be a decimal integer
     * string.
     */
    public static class AttendanceSummary {

        /** 欠席数 */
        public String absent;

        /** 出席数 */
        public String present;

        /** 遅刻数 */
        public String tardy;
    }

    /**
     * When read through Gson, attendance is matched by the lowercase names present, absent and
     * tardy given in the SerializedName annotations on AttendanceStatus.
     */
    public static class AttendanceRecord {

        /** 出席状況 */
        public AttendanceStatus attendance;

        /** 記録日 */
        public Date date;

        /** 履歴ID */
        public String id;

        /** 更新日 */
        public Date updated_at;

        /** ユーザーID */
        public String userId;
    }


    /**
     * body（出席情報）情報
     */
    public static class AttendanceBody {

        /** 出席状況一覧 */
        public ArrayList<AttendanceRecord> attendances;

        /** 集計 */
        public AttendanceSummary summary;

        /** 出席状況　*/
        public AttendanceRecord attendance;
    }

    /** headerモデルクラス */
    public ResponseHeader header;

    /** bodyモデルクラス */
    public AttendanceBody body;

}
