package app.model.response;

import app.model.ResponseHeader;
import app.model.type.Weekday;

import java.util.ArrayList;

/**
 * タスクのモデルクラスです。
 *
 */
public class TaskResponse {

    /**
     * タスクボディです。
     */
    public static class TaskBody {

        /** ステータス */
        public boolean result;

        /** タスク要素 */
        public Task task;

        /** タスク一覧 */
        public ArrayList<Task> tasks;
    }

    /**
     * タスク1のモデルクラスです。
     */
    public static class Task {

        /** タスクカテゴリ */
        public int category;

        /** コースid */
        public long course_id;

        /** コースタイトル */
        public String course_title;

        /** タスク詳細 */
        public String detail;

        /** タスクid   */
        public long id;

        /** タスク締め切り日時 */
        public String limit_at;

        /** 番号 */
        public int num;

        /** タスク達成 */
        public boolean progress;

        /** タスク公開スコープ */
        public String scope;

        /** 曜日 */
        public Weekday wday;

        /** タスク作成者id */
        public long user_id;
    }

    /** headerモデルクラス */
    public ResponseHeader header;

    /** bodyモデルクラス */
    public TaskBody body;

}
