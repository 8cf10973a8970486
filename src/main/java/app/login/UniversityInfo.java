/*
 * Wraps a university's id and title as a Parcelable so it can be passed between Android
 * components; when built from a response, admission starts as an empty string.
 */
package app.login;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UniversityResponse;

@Deprecated
public class UniversityInfo implements Parcelable {

    public String universityId;
    public String universityName;
    public String admission;

    /**
     * id maps to universityId and title to universityName, while admission is set to "" rather
     * than left null.
     */
    public UniversityInfo(UniversityResponse.University university) {
        this.universityId = university.id;
        this.universityName = university.title;
        this.admission = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three writes and the reads in UniversityInfo(Parcel) must stay in the same order.
        dest.writeString(universityId);
        dest.writeString(universityName);
        dest.writeString(admission);
    }

    public UniversityInfo(Parcel in) {
        this.universityId = in.readString();
        this.universityName = in.readString();
        this.admission = in.readString();
    }

    public static final Parcelable.Creator<UniversityInfo> CREATOR =
            new Parcelable.Creator<UniversityInfo>() {
                public UniversityInfo createFromParcel(Parcel in) {
                    return new UniversityInfo(in);
                }

                public UniversityInfo[] newArray(int size) {
                    return new UniversityInfo[size];
                }
            };
}
