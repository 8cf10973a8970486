package app.model.type;

import c.b.c.z.c_2;

/**
 * フレンドステータスです。
 *
 */
public enum FriendStatus {

    /** 非フレンド */
    @c_2("not_friend")
    NOT_FRIEND,

    /** リクエスト受信中 */
    @c_2("receive_request")
    RECEIVE_REQUEST,

    /** リクエスト送信中 */
    @c_2("send_request")
    SEND_REQUEST,

    /** フレンド */
    @c_2("friend")
    FRIEND;
}
