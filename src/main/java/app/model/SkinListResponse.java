/*
 * Holds a reply listing skins, each one a title and URL link. SkinLink is observable for data
 * binding through its getters. It is also Parcelable, so a single link can be passed between
 * Android components; it writes title then url and reads them back in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public class SkinListResponse {

    public static class SkinLink extends BaseObservable implements Parcelable {
        public String title;
        public String url;

        public String getTitle() {
            return this.title;
        }
        public String getUrl() {
            return this.url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order title then url must match the Parcel constructor. Reading in a different
            // order would swap the two fields.
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        public SkinLink() {
        }

        public SkinLink(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<SkinLink> CREATOR = new Parcelable.Creator<SkinLink>() {
            @Override
            public SkinLink createFromParcel(Parcel source) {
                return new SkinLink(source);
            }

            @Override
            public SkinLink[] newArray(int size) {
                return new SkinLink[size];
            }
        };
    }
    static public class SkinBody {
        public ArrayList<SkinLink> skins;
    }
    public ResponseHeader header;
    public SkinBody body;
}
