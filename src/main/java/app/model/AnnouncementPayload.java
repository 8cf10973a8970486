/*
 * Carries an announcement (a header plus a body wrapping one record of id, URL, image URL and
 * browser kind) so that Android components can pass it to each other as a Parcelable. Only the
 * four announcement strings go into the parcel, written and read in the same order. A rebuilt
 * instance therefore gets a fresh body and announcement, but its header is null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AnnouncementPayload is a Parcelable class, so as a result it can be passed as Extra value
 * to components such as Activities or Fragments
 */
public class AnnouncementPayload implements Parcelable {

    /**
     * String constants for the two browser_kind values named here. They are not final, so any code
     * can reassign them.
     */
    public static String BROWSER_KIND_INTERNAL = "0";
    public static String BROWSER_KIND_EXTERNAL = "1";

    // Header
    public ResponseHeader header;

    // Body element
    public AnnouncementBody body;

    static public class AnnouncementBody {
        public AnnouncementInfo announcement;
    }

    static public class AnnouncementInfo {
        public String id;
        public String url;
        public String image_url;
        public String browser_kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires body and body.announcement to be non-null, or a NullPointerException is thrown.
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeString(this.body.announcement.id);
        dest.writeString(this.body.announcement.url);
        dest.writeString(this.body.announcement.image_url);
        dest.writeString(this.body.announcement.browser_kind);
    }

    public AnnouncementPayload() {
    }

    public AnnouncementPayload(Parcel in) {
        this.body = new AnnouncementBody();
        this.body.announcement = new AnnouncementInfo();

        this.body.announcement.id = in.readString();
        this.body.announcement.url = in.readString();
        this.body.announcement.image_url = in.readString();
        this.body.announcement.browser_kind = in.readString();
    }

    public static final Parcelable.Creator<AnnouncementPayload> CREATOR = new Parcelable.Creator<AnnouncementPayload>() {
        @Override
        public AnnouncementPayload createFromParcel(Parcel source) {
            return new AnnouncementPayload(source);
        }

        @Override
        public AnnouncementPayload[] newArray(int size) {
            return new AnnouncementPayload[size];
        }
    };
}
