/*
 * Holds the result of a login redirect, read from the query parameters of a callback Uri, and
 * passes it between components as a Parcelable. action comes from AuthAction.value applied to
 * action_type. isMale is true only when sex equals male, and new_account defaults to false when
 * absent. Any other missing parameter leaves its field null. The Uri constructor also writes a
 * debug line through Timber.
 */
package app.assignment.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.type.AuthAction;

public class LoginCallback implements Parcelable {

    public AuthAction action;
    public String caldaza_id;
    public String handle_name;
    public boolean new_account;
    public boolean isMale;
    public String id;
    public String aes_key_base64;
    public String aes_iv_base64;
    public String status;

    public LoginCallback(Uri uri) {
        action = AuthAction.value(uri.getQueryParameter("action_type"));
        caldaza_id = uri.getQueryParameter("caldaza_id");
        handle_name = uri.getQueryParameter("handle_name");
        id = uri.getQueryParameter("id");
        String sexText = uri.getQueryParameter("sex");
        isMale = sexText != null && sexText.equals("male");
        new_account = uri.getBooleanQueryParameter("new_account", false);
        aes_key_base64 = uri.getQueryParameter("key");
        aes_iv_base64 = uri.getQueryParameter("iv");
        status = uri.getQueryParameter("status");

        // key and iv are left out of the log
        String message = "RidCallbackModel action=" + action + ", caldaza_id=" + caldaza_id
                + ", handle_name=" + handle_name + ", id=" + id + ", isMale=" + isMale
                + ", new_account=" + new_account + ", status=" + status;
        timber.log.Timber.d(message);
    }

    public LoginCallback(Parcel in) {
        // -1 stands for a null action, and any other value indexes AuthAction.values(), so the
        // enum order must agree with writeToParcel.
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : AuthAction.values()[tmpAction];
        this.caldaza_id = in.readString();
        this.handle_name = in.readString();
        // Booleans travel as single bytes, with nonzero meaning true, in the same order they were
        // written: new_account before isMale.
        new_account = in.readByte() != 0;
        isMale = in.readByte() != 0;
        id = in.readString();
        aes_key_base64 = in.readString();
        aes_iv_base64 = in.readString();
        status = in.readString();
    }

    public static final Creator<LoginCallback> CREATOR = new Creator<LoginCallback>() {
        @Override
        public LoginCallback createFromParcel(Parcel in) {
            return new LoginCallback(in);
        }

        @Override
        public LoginCallback[] newArray(int size) {
            return new LoginCallback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action == null ? -1 : action.ordinal());
        dest.writeString(this.caldaza_id);
        dest.writeString(this.handle_name);
        dest.writeByte((byte) (new_account ? 1 : 0));
        dest.writeByte((byte) (isMale ? 1 : 0));
        dest.writeString(id);
        dest.writeString(aes_key_base64);
        dest.writeString(aes_iv_base64);
        dest.writeString(status);
    }
}
