/*
 * Holds memo responses and makes each Memo Parcelable, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must write and read the same six values in
 * the same order: three longs for the ids, the body string, then two longs for the dates. The
 * platform uses the CREATOR field to rebuild Memo objects from a Parcel.
 */
package app.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ResponseHeader;

import java.util.ArrayList;
import java.util.Date;

/**
 * メモのモデルクラスです。
 *
 */
public class MemoResponse {

    /**
     * -メモのモデルクラスです。
     */
    public static class Memo implements Parcelable {

        /** メモid */
        public long id;

        /** コースid */
        public long course_id;

        /** userId */
        public long user_id;

        /** メモの中身 */
        public String body;

        /** 作られた日 */
        public Date created_at;

        /** 更新日 */
        public Date updated_at;

        public Memo() {
            // Parcelableのために空のデフォルトコンストラクタを実装
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(course_id);
            dest.writeLong(user_id);
            dest.writeString(body);
            // A Parcel long cannot hold null, so a null date is written as the marker -1. The
            // reading constructor turns -1 back into null.
            dest.writeLong(created_at != null ? created_at.getTime() : -1L);
            dest.writeLong(updated_at != null ? updated_at.getTime() : -1L);
        }

        /**
         * Android looks up this static field by name when unparceling. newArray supplies typed
         * arrays when a Parcel reads an array of Memo.
         */
        public static final Parcelable.Creator<Memo> CREATOR
                = new Parcelable.Creator<Memo>() {
            @Override
            public Memo createFromParcel(Parcel in) {
                return new Memo(in);
            }

            @Override
            public Memo[] newArray(int size) {
                return new Memo[size];
            }
        };

        public Memo(Parcel in) {
            id = in.readLong();
            course_id = in.readLong();
            user_id = in.readLong();
            body = in.readString();
            // 日時が無い場合は-1が書き込まれている
            long createdAt = in.readLong();
            created_at = createdAt == -1L ? null : new Date(createdAt);
            long updatedAt = in.readLong();
            updated_at = updatedAt == -1L ? null : new Date(updatedAt);
        }
    }

    /**
     * memo一覧です。
     */
    public static class MemoBody {

        /** メモ要素 */
        public Memo memo;

        /** メモ要素一覧 */
        public ArrayList<Memo> memos;

        /** ステータス */
        public boolean result;
    }

    /** headerモデルクラス */
    public ResponseHeader header;

    /** bodyモデルクラス */
    public MemoBody body;

}
