/*
 * Holds a single course response: a header plus a body wrapping one CourseInfo. CourseInfo gathers
 * the course's time slots, teachers, memos, tasks and attendance, reusing the nested types of
 * MemoResponse, TaskResponse and AttendanceResponse. Attendance comes in two forms: the raw string
 * summary, and the integer CourseAttendance, which is built either from that summary or with every
 * count at zero.
 */
package app.model.response;

import app.model.ResponseHeader;
import app.model.type.Weekday;

import java.util.ArrayList;
import java.util.Date;

/**
 * コースのモデルクラスです。
 *
 */
public class CourseResponse {

    /**
     * コース開講時間のモデルクラスです。
     */
    public static class CourseTimeSlot {

        /** 授業終了時刻 */
        public String end_at;

        /** 数 */
        public int num;

        /** 教室の場所 */
        public String room_name;

        /** 授業開始時刻 */
        public String start_at;

        /** 曜日 */
        public Weekday weekday;

    }

    /**
     * コース講師のモデルクラスです。
     */
    public static class CourseTeacher {

        /** 名前 */
        public String fullname;

        /** 大学ID */
        public long university_id;

        /** ユーザーID */
        public long user_id;
    }

    /**
     * 出席集計のモデルクラスです。
     */
    public static class CourseAttendance {

        /**
         * 出席状況集計から生成する。
         *
         * @param summary 出席状況集計表クラス
         */
        public CourseAttendance(AttendanceResponse.AttendanceSummary summary) {
            // Pairs present with attended, absent with absent and tardy with late, because the
            // field names differ between the two classes. Integer.parseInt throws
            // NumberFormatException if a count is null or is not a decimal integer: "3" gives 3,
            // but "" or "3.0" fails. The summary must therefore be fully filled before this
            // constructor runs.
            this.attended = Integer.parseInt(summary.present);
            this.absent = Integer.parseInt(summary.absent);
            this.late = Integer.parseInt(summary.tardy);
        }

        /**
         * すべて0で生成する。
         */
        public CourseAttendance() {
            // Gives an all-zero tally for when no summary is at hand. Int fields already default
            // to zero, so these assignments only make that explicit.
            this.attended = 0;
            this.absent = 0;
            this.late = 0;
        }

        /** 出席数 */
        public int attended;

        /** 遅刻数 */
        public int late;

        /** 欠席数 */
        public int absent;
    }

    /**
     * コース1のモデルクラスです。
     */
    public static class CourseInfo {

        /** 出席状況 */
        public CourseAttendance attend;

        /** 出席状況一覧 */
        public ArrayList<AttendanceResponse.AttendanceRecord> attendances;

        /** 作成者の名前 */
        public String create_user_handle_name;

        /** 作られた日 */
        public Date created_at;

        /** department id*/
        public String department_id;

        /** アイコンID */
        public String icon_id;

        /** コースid */
        public long id;

        /** コースメモ一覧 */
        public ArrayList<MemoResponse.Memo> memos;

        /** 引用のコースとして元のコースのid */
        public long original_id;

        /** 出席状況の集計 */
        public AttendanceResponse.AttendanceSummary summary;

        /** take フラグ */
        public boolean take;

        /** taked フラグ */
        public boolean taked;

        /** タスク一覧 */
        public ArrayList<TaskResponse.Task> tasks;

        /** タスク */
        public ArrayList<TaskResponse.Task> task;

        /** 教師一覧 */
        public ArrayList<CourseTeacher> teachers;

        /** 期 */
        public int term;

        /** コース時間一覧 */
        public ArrayList<CourseTimeSlot> times;

        /** コースのタイトル */
        public String title;

        /** 大学id */
        public long university_id;

        /** 更新者の名前 */
        public String update_user_handle_name;

        /** 更新者のid */
        public long update_user_id;

        /** 更新日 */
        public Date updated_at;

        /** コースを作った人のid */
        public long user_id;

        /** コースを登録しているユーザーの人数 */
        public int user_num;

        /** 年度 */
        public int year;
    }

    /**
     * コース情報のbodyクラス
     */
    public static class CourseBody {
        /**
         * A response carries one course. The lists of related data live inside CourseInfo rather
         * than here.
         */
        public CourseInfo course;
    }

    /** headerモデルクラス */
    public ResponseHeader header;

    /** bodyモデルクラス */
    public CourseBody body;
}
