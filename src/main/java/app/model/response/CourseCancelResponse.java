/*
 * Holds the response to a course cancellation: a header, and a body reporting the removed course
 * id, a result flag, a message, the university id and course data that reuses
 * CourseResponse.CourseInfo.
 */
package app.model.response;

import app.model.ResponseHeader;

import java.util.ArrayList;

/**
 * コースキャンセルのモデルクラスです。
 *
 */
public class CourseCancelResponse {

    public static class CourseCancelBody {

        /** 削除されたコースのid */
        public long cancel_course_id;

        /** コース一覧要素 */
        public ArrayList<CourseResponse.CourseInfo> course;

        /** コース　*/
        public CourseResponse.CourseInfo course_object;

        /** メッセージ */
        public String message;

        /** ステータス */
        public boolean result;

        /** 大学id */
        public long univ_id;
    }

    /** headerモデルクラス */
    public ResponseHeader header;

    /** bodyモデルクラス */
    public CourseCancelBody body;

}
