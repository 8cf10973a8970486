package app.model.type;

import com.google.gson.annotations.SerializedName;

/**
 * フレンドステータスです。
 *
 */
public enum FriendStatus {

    /** 非フレンド */
    @SerializedName("not_friend")
    NOT_FRIEND,

    /** リクエスト受信中 */
    @SerializedName("receive_request")
    RECEIVE_REQUEST,

    /** リクエスト送信中 */
    @SerializedName("send_request")
    SEND_REQUEST,

    /** フレンド */
    @SerializedName("friend")
    FRIEND;
}
