/*
 * Turns a user profile reply into a Parcelable for screens. The id falls back from id to user_id,
 * and the university name from univ_name to univ_nm, when the first is null. The account type
 * follows from which identifier is present: a non-empty facebook_id gives Facebook, otherwise a
 * non-empty email gives Email, otherwise RID. The parcel carries only the id, handle name, icon,
 * the two counts and the university name, so fbId, status and userType are null after
 * unparcelling.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserProfileResponse;
import app.model.type.FriendStatus;
import app.model.type.UserType;

public class UserProfile implements Parcelable {
    public String id;
    public String fbId;
    public String handle_name;
    public String icon_url;
    public long take_course_num;
    public long friend_num;
    public String univ_name;
    public FriendStatus status;
    public UserType userType;

    public UserProfile(UserProfileResponse.UserProfile profile) {
        id = profile.id == null ? profile.user_id : profile.id;
        fbId = profile.facebook_id;
        handle_name = profile.handle_name;
        icon_url = profile.icon_url;
        take_course_num = profile.take_course_num;
        friend_num = profile.friend_num;
        univ_name = profile.univ_name == null ? profile.univ_nm : profile.univ_name;
        status = profile.is_friend;
        // A profile with both a facebook_id and an email counts as Facebook, because that check
        // comes first.
        if (profile.facebook_id != null && profile.facebook_id.length() > 0) {
            userType = UserType.Facebook;
        } else if (profile.email != null && profile.email.length() > 0) {
            userType = UserType.Email;
        } else {
            userType = UserType.RID;
        }
    }

    public UserProfile(Parcel in) {
        id = in.readString();
        handle_name = in.readString();
        icon_url = in.readString();
        take_course_num = in.readLong();
        friend_num = in.readLong();
        univ_name = in.readString();
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(handle_name);
        dest.writeString(icon_url);
        dest.writeLong(take_course_num);
        dest.writeLong(friend_num);
        dest.writeString(univ_name);
    }
}
