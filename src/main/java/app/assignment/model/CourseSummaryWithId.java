/*
 * Extends the course summary with the course's id and original id so both can be passed as a
 * Parcelable.
 */
package app.assignment.model;

import android.os.Parcel;

public class CourseSummaryWithId extends CourseSummary {

    public long course_id;
    public long original_course_id;

    public CourseSummaryWithId(Course course) {
        super(course);
        course_id = course.id;
        original_course_id = course.original_id;
    }

    /**
     * Reads the parent's fields first and then course_id, matching writeToParcel;
     * original_course_id is not in the parcel and reads back as 0.
     */
    public CourseSummaryWithId(Parcel in) {
        super(in);
        course_id = in.readLong();
        original_course_id = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(course_id);
    }

    /**
     * Its own CREATOR makes unparcelling produce this subclass, with course_id, rather than a
     * plain CourseSummary.
     */
    public static final Creator<CourseSummaryWithId> CREATOR = new Creator<CourseSummaryWithId>() {
        @Override
        public CourseSummaryWithId createFromParcel(Parcel in) {
            return new CourseSummaryWithId(in);
        }

        @Override
        public CourseSummaryWithId[] newArray(int size) {
            return new CourseSummaryWithId[size];
        }
    };
}
