/*
 * Carries a registration choice of university, enrollment and department between Android
 * components as a Parcelable. Each of the three response constructors fills only its own group of
 * fields and leaves the rest null. writeToParcel and the Parcel constructor move eight strings in
 * one fixed order.
 */
package app.login;

import android.os.Parcel;
import android.os.Parcelable;

import app.university.DepartmentResponse;
import app.university.EnrollmentResponse;
import app.university.UniversityResponse;

@Deprecated
public class RegisterOption implements Parcelable {
    public static final String BUNDLE_KEY_REGISTER_OPTION = "bundle_key_register_option";

    public String universityId;
    public String universityName;
    public String enrollmentCode;
    public String enrollmentName;
    public String enrollmentSchoolDivCode;
    public String departmentCode;
    public String departmentName;
    public String departmentPrefecture;
    /**
     * subjectCode and the fields below it are not written by writeToParcel, so a copy made through
     * a Parcel comes back with them null.
     */
    public String subjectCode;

    public String handleName;
    public String sch_grad_expctd_ym;

    public String permission_f_1;
    public String permission_f_2;
    public String permission_f_3;
    public String permission_f_4;
    public String permission_f_5;

    public RegisterOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in RegisterOption(Parcel); swapping two
        // lines would put each value into the other field on the receiving side.
        dest.writeString(universityId);
        dest.writeString(universityName);
        dest.writeString(enrollmentCode);
        dest.writeString(enrollmentName);
        dest.writeString(enrollmentSchoolDivCode);
        dest.writeString(departmentCode);
        dest.writeString(departmentName);
        dest.writeString(departmentPrefecture);
    }


    /**
     * Fills only universityId and universityName; every enrollment and department field stays
     * null.
     */
    public RegisterOption(UniversityResponse.University university) {
        universityId = university.univ_id;
        universityName = university.name;
    }

    public RegisterOption(EnrollmentResponse.Enrollment enrollment) {
        enrollmentCode = enrollment.enrollment_code;
        enrollmentName = enrollment.name;
        enrollmentSchoolDivCode = enrollment.school_div_code;
    }

    public RegisterOption(DepartmentResponse.Department department) {
        departmentCode = department.department_code;
        departmentName = department.name;
        departmentPrefecture = department.prefecture;
    }

    /**
     * Reads the eight strings in the order writeToParcel wrote them; a null written for a field
     * reads back as null.
     */
    public RegisterOption(Parcel in) {
        universityId = in.readString();
        universityName = in.readString();
        enrollmentCode = in.readString();
        enrollmentName = in.readString();
        enrollmentSchoolDivCode = in.readString();
        departmentCode = in.readString();
        departmentName = in.readString();
        departmentPrefecture = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of this class from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<RegisterOption> CREATOR =
            new Creator<RegisterOption>() {
                public RegisterOption createFromParcel(Parcel in) {
                    return new RegisterOption(in);
                }

                public RegisterOption[] newArray(int size) {
                    return new RegisterOption[size];
                }
            };
}
